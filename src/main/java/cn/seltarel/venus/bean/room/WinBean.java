/*
 * Pairs a LantaRenSeat with its MikeRole; the constructor takes the seat first, then the role.
 */
package cn.seltarel.venus.bean.room;

import cn.seltarel.im.lantaren.model.LantaRenSeat;

public class WinBean {
    public MikeRole role;
    public LantaRenSeat seat;

    public WinBean(LantaRenSeat seat, MikeRole mikeRole) {
        this.seat = seat;
        this.role = mikeRole;
    }
}
