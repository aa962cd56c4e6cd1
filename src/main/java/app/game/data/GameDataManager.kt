/*
 * Holds the data of a game being edited, in one process-wide object: fixed resources, basic info,
 * material selection counts, a category and a map of number configs keyed by Int. Most getters
 * reach into basicInfo and from there into blood_clock_tower_game_update_dto, its global config
 * tab, role tab and action sequence tabs, so setBasicInfo must run before those calls return
 * anything but null or an empty list. Several getters create a missing list on the bean in place
 * and hand back that stored list, so callers edit the cached data directly. clearAll drops
 * everything at once.
 */
package app.game.data

import app.chat.helper.getResString
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean
import cn.seltarel.venus.bean.creator.IdentityRoleBean
import cn.seltarel.venus.bean.creator.PictureBean
import cn.seltarel.venus.bean.creator.PictureLibraryVoBean
import cn.seltarel.venus.bean.creator.game.ActionSequenceBean
import cn.seltarel.venus.bean.creator.game.ActionSequenceTabBean
import cn.seltarel.venus.bean.creator.game.BloodClockTowerGameUpdateBean
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.GameNumberConfigBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import cn.seltarel.venus.bean.creator.game.GlobalConfigTabBean
import cn.seltarel.venus.bean.creator.game.StatusConfigBean
import cn.seltarel.venus.bean.creator.game.WaitActionSequenceBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.creator.game.config.role.MaterialSelectBean
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean

/**
 * 游戏数据管理类
 * 用于缓存游戏编辑过程中的临时数据
 */
object GameDataManager {
    
    // ==================== 基础数据 ====================
    
    /** 游戏固有资源信息 */
    private var fixedResources: GameFixedResourcesBean? = null
    
    /** 游戏基本信息 */
    private var basicInfo: GameBasicInfoBean? = null
    
    /** 素材选择数量 */
    private var materialSelect: MaterialSelectBean? = null
    
    /** 游戏分类 */
    private var gameCategory: GameCategoryBean? = null
    
    
    /** 局号配置缓存表 */
    private val numberConfigs: HashMap<Int, GameNumberConfigBean> = hashMapOf()
    
    // ==================== 数据设置方法 ====================
    
    /**
     * 合并游戏固有资源信息到数据管理器中
     * 只更新有值的字段，避免覆盖已存在的数据
     *
     * @param gameFixedResourcesBean 游戏固有资源信息
     */
    fun mergeFixedResources(gameFixedResourcesBean: GameFixedResourcesBean?) {
        // 确保 fixedResources 已初始化
        if (fixedResources == null) {
            // Created lazily so the merge below has a target even when nothing was cached yet.
            fixedResources = GameFixedResourcesBean()
        }
        
        // 确保列表已初始化
        if (fixedResources?.identity_role_vos == null) {
            // Both lists are created before merging, so after any merge the list getters return an
            // empty list rather than null.
            fixedResources?.identity_role_vos = ArrayList()
        }
        if (fixedResources?.picture_library_vo_list == null) {
            fixedResources?.picture_library_vo_list = ArrayList()
        }
        
        // 只有当传入的 identity_role_vos 有值时才更新
        gameFixedResourcesBean?.identity_role_vos?.let { newIdentityRoles ->
            if (newIdentityRoles.isNotEmpty()) {
                // The cached list is refilled in place rather than replaced, so a list already
                // returned by getIdentityRoleList sees the new roles; a null or empty incoming
                // list leaves the old roles untouched.
                fixedResources?.identity_role_vos?.clear()
                fixedResources?.identity_role_vos?.addAll(newIdentityRoles)
            }
        }
        
        // 只有当传入的 picture_library_vo_list 有值时才更新
        gameFixedResourcesBean?.picture_library_vo_list?.let { newPictureLibraryList ->
            if (newPictureLibraryList.isNotEmpty()) {
                // Same refill-in-place rule as the identity roles, applied to the picture
                // libraries.
                fixedResources?.picture_library_vo_list?.clear()
                fixedResources?.picture_library_vo_list?.addAll(newPictureLibraryList)
            }
        }
    }
    
    /**
     * 设置游戏基本信息
     */
    fun setBasicInfo(gameBasicInfoBean: GameBasicInfoBean) {
        // Stores the reference, not a copy; the nested getters below all read from this bean, so
        // edits made through them change the object passed in.
        this.basicInfo = gameBasicInfoBean
    }
    
    /**
     * 设置游戏分类
     */
    fun setGameCategory(category: GameCategoryBean?) {
        this.gameCategory = category
    }

    
    /**
     * 设置素材选择数量
     */
    fun setMaterialSelect(goodsCount: Int, audioCount: Int) {
        // A new MaterialSelectBean is built from the two counts on each call, replacing any
        // earlier one.
        this.materialSelect = MaterialSelectBean(goodsCount, audioCount)
    }

    
    // ==================== 数据获取方法 ====================
    
    /**
     * 获取游戏基本信息
     */
    fun getBasicInfo(): GameBasicInfoBean? = basicInfo
    
    /**
     * 获取素材选择数量
     */
    fun getMaterialSelect(): MaterialSelectBean? = materialSelect
    

    
    /**
     * 获取游戏分类
     */
    fun getGameCategory(): GameCategoryBean? = gameCategory



    /**
     * 获取PictureLibraryVoBean
     */
    fun getPictureLibraryList(): List<PictureLibraryVoBean>? {
        // Null until mergeFixedResources has run, and an empty list after a merge that carried no
        // pictures.
        return fixedResources?.picture_library_vo_list
    }

    /**
     *
     * 获取图片类型
     */
    fun getPictureTypes(): List<String> {
        // Collects picture_type of each library entry in list order, so index i matches entry i of
        // getPictureLibraryList; empty when nothing is cached.
        val pictureTypes = mutableListOf<String>()
        fixedResources?.picture_library_vo_list?.forEach {
            pictureTypes.add(it.picture_type)
        }
        return pictureTypes
    }

    /**
     * 获取IdentityRoleBean
     */
    fun getIdentityRoleList(): List<IdentityRoleBean>? {
        return fixedResources?.identity_role_vos
    }

    /**
     * 获取身份名称列表
     */
    fun getIdentityNames(): List<String> {
        // Names come out in list order, so index i here matches entry i of getIdentityRoleList.
        val identityNames = mutableListOf<String>()
        fixedResources?.identity_role_vos?.forEach {
            identityNames.add(it.identity_name)
        }
        return identityNames
    }

    /**
     * 获取游戏类别名称
     */
    fun getGameCategoryName(): String? {
        // Read from basicInfo, independent of the bean stored by setGameCategory.
        return basicInfo?.game_category_enum
    }

    /**
     * 获取流水定时推送模板信息vo
     */
    fun getPushTemplateInfo(): GamePushTemplateInfoBean? {
        return basicInfo?.game_push_template_info_vo
    }

    /**
     * 获取流水定时推送模板作者信息列表
     */
    fun getAuthorInfoList(): ArrayList<CreatorAuthorInfoBean>? {
        // The author list is created on the push template when absent so callers can add to it;
        // the result is still null when basicInfo or its push template is null, because the safe
        // calls stop before the assignment.
        if(basicInfo?.game_push_template_info_vo?.author_info_dto_list == null) {
            basicInfo?.game_push_template_info_vo?.author_info_dto_list = ArrayList()
        }
        return basicInfo?.game_push_template_info_vo?.author_info_dto_list
    }

    /**
     * 获取流水定时推送模板标签列表
     */
    fun getPushTemplateLabels(): ArrayList<String>? {
        // Same lazy creation as the author list, for the label list.
        if(basicInfo?.game_push_template_info_vo?.labels == null) {
            basicInfo?.game_push_template_info_vo?.labels = ArrayList()
        }
        // The bean types its entries as nullable; the labels held here are tag names, never null.
        @Suppress("UNCHECKED_CAST")
        return basicInfo?.game_push_template_info_vo?.labels as ArrayList<String>?
    }

    /**
     * 设置流水定时推送模板信息vo
     */
    fun setPushTemplateInfo(gamePushTemplateInfoBean: GamePushTemplateInfoBean) {
        // Does nothing when basicInfo has not been set.
        this.basicInfo?.game_push_template_info_vo = gamePushTemplateInfoBean
    }

    /**
     * 获取血染钟楼游戏更新对象
     */
    fun getBloodClockTowerUpdate(): BloodClockTowerGameUpdateBean? {
        return basicInfo?.blood_clock_tower_game_update_dto
    }
    
    /**
     * 获取全局配置Tab
     */
    fun getGlobalConfigTab(): GlobalConfigTabBean? {
        // The status, number config and action sequence accessors all go through this chain; a
        // null link anywhere yields null.
        return getBloodClockTowerUpdate()?.global_config_tab_dto
    }

    /**
     * 获取状态配置列表
     */
    fun getStatusConfigList(): ArrayList<StatusConfigBean>? {
        // The status list is created on the global config tab when missing, and the stored list is
        // returned, so additions land in the cached data.
        if(getGlobalConfigTab()?.status_config_dto_list == null) {
            getGlobalConfigTab()?.status_config_dto_list = ArrayList()
        }
        return getGlobalConfigTab()?.status_config_dto_list
    }

    /**
     * 添加StatusConfigBean
     */
    fun addStatusConfig(statusConfigBean: StatusConfigBean) {
        getStatusConfigList()?.add(statusConfigBean)
    }

    /**
     * 设置StatusConfigBean
     */
    fun setStatusConfig(index: Int, statusConfigBean: StatusConfigBean) {
        // index must lie in 0 until size or ArrayList throws IndexOutOfBoundsException; nothing
        // happens when the global config tab is missing.
        getStatusConfigList()?.set(index, statusConfigBean)
    }
    
    /**
     * 移除StatusConfigBean
     */
    fun removeStatusConfig(index: Int) {
        // Same range rule as setStatusConfig; later entries shift down by one.
        getStatusConfigList()?.removeAt(index)
    }
    
    /**
     * 获取血染钟楼标签
     */
    fun getBloodClockTowerLabels(): ArrayList<String>? {
        // Returns the stored list or null; unlike the push template labels, no list is created
        // here.
        return getBloodClockTowerUpdate()?.labels
    }
    

    
    /**
     * 获取局号配置表
     */
    fun getNumberConfigMap(): MutableMap<Int, GameNumberConfigBean> = numberConfigs
    
    /**
     * 获取游戏局数配置列表
     */
    fun getGameNumberConfigList(): ArrayList<GameNumberConfigBean>? {
        // Read from the global config tab; the numberConfigs map is separate and filled only
        // through putNumberConfig.
        return getGlobalConfigTab()?.game_number_config_dto_list
    }

    /**
     * 获取局号描述列表
     */
    fun getGameNumberDescList(): ArrayList<String> {
        val numberDescList = ArrayList<String>()
        // Maps each config to its game_number_desc in list order; with no config list the result
        // is empty, never null.
        getGameNumberConfigList()?.let { numberDescList.addAll(it.map { config -> config.game_number_desc }) }
        return numberDescList
    }

    /**
     * 放入或者更新局号配置
     */
    fun putNumberConfig(key: Int, cacheValue: GameNumberConfigBean) {
        // Overwrites any entry with the same key; entries stay until clearNumberConfigs or
        // clearAll.
        numberConfigs[key] = cacheValue
    }
    
    /**
     * 获取行动顺序Tab列表
     */
    fun getActionSequenceList(): ArrayList<ActionSequenceTabBean>? {
        return getBloodClockTowerUpdate()?.action_sequence_tab_dto
    }


    /**
     * 获取身份名称列表
     */
    fun getTempIdentityNames(): ArrayList<String> {
        // Index i of the result is the name of temp identity i, the same index the methods below
        // take as tempId.
        val identityNames = ArrayList<String>()
        getTempIdentityList()?.forEach { identityNames.add(it.identity_name) }
        return identityNames
    }

    /**
     * 获取临时身份选项列表（首项为空，第二项为固定文案，其后为临时身份名称）
     */
    fun getTempIdentitySelectNames(): ArrayList<String> {
        val selectNames = ArrayList<String>()
        // The blank first entry and the fixed text at index 1 shift the names by two, so entry n
        // for n >= 2 is temp identity n - 2; e.g. index 3 is temp identity 1.
        selectNames.add("")
        selectNames.add(getResString(2131756348))
        selectNames.addAll(getTempIdentityNames())
        return selectNames
    }

    /**
     * 获取临时身份列表
     */
    fun getTempIdentityList(): ArrayList<GameTempIdentityBean>? {
        return getBloodClockTowerUpdate()?.role_tab_dto?.game_temp_identity_dto_list
    }

    /**
     * 设置身份名称
     */
    fun setIdentityName(tempId: Int, identityName: String) {
        // tempId must be a valid index into the temp identity list; the new name is written onto
        // the cached bean, so getTempIdentityNames returns it on its next call.
        val identity = getTempIdentityList()?.get(tempId)
        identity?.identity_name = identityName
    }

    /**
     * 获取角色列表
     */
    fun getOfficialRoleList(tempId: Int): ArrayList<GameRoleInfoBean>? {
        // Here tempId indexes the fixed identity roles from mergeFixedResources, not the temp
        // identity list.
        return getIdentityRoleList()?.let { it[tempId]?.official_role_vo_list }
    }

    /**
     * 获取已分配的角色数据
     */
    fun getRoleInfoList(tempId: Int): ArrayList<GameRoleInfoBean> {
        // The fallback empty list is not stored, so adding to it changes nothing cached;
        // addRoleToTempIdentity creates the stored list.
        return getTempIdentityList()?.let { it[tempId]?.game_role_info_dto_list } ?: ArrayList()
    }
    /**
     * 向临时身份添加角色
     */
    fun addRoleToTempIdentity(tempId: Int, gameRoleInfoBean: GameRoleInfoBean) {
        getTempIdentityList()?.let {
            // Creates the role list on the identity first so the add below has a target.
            if(it[tempId]?.game_role_info_dto_list == null) it[tempId]?.game_role_info_dto_list = ArrayList()
            it[tempId]?.game_role_info_dto_list?.add(gameRoleInfoBean)
        }
    }
    /**
     * 更新临时身份已添加的角色数量
     */
    fun updateAlreadyAddedCount(tempId: Int) {
        // already_added does not follow list changes by itself; after this call it equals the list
        // size, e.g. 3 roles gives 3 and a missing list gives 0.
        val tempIdentity = getTempIdentityList()?.get(tempId)
        tempIdentity?.let {
            it.already_added = it.game_role_info_dto_list?.size?:0
        }
    }

    /**
     * 获取临时身份
     */
    fun getTempIdentity(tempId: Int): GameTempIdentityBean? {
        return getTempIdentityList()?.get(tempId)
    }

    /**
     * 替换或选择临时身份的角色
     */
    fun replaceTempIdentityRole(tempId: Int, position: Int, gameRoleInfoBean: GameRoleInfoBean): GameRoleInfoBean? {
        // set returns the role that was at position, so the caller gets the replaced role back;
        // position must already exist.
        return getTempIdentityList()?.let { it[tempId]?.game_role_info_dto_list?.set(position, gameRoleInfoBean) }
    }

    /**
     * 获取临时身份的角色
     */
    fun getTempIdentityRole(tempId: Int, position: Int): GameRoleInfoBean? {
        return getTempIdentityList()?.let { it[tempId]?.game_role_info_dto_list?.get(position) }
    }

    /**
     * 删除临时身份的角色
     */
    fun removeTempIdentityRole(tempId: Int, position: Int): GameRoleInfoBean? {
        // removeAt returns the removed role; already_added keeps its old value until
        // updateAlreadyAddedCount runs.
        return getTempIdentityList()?.let { it[tempId]?.game_role_info_dto_list?.removeAt(position) }
    }

    /**
     * 获得图片列表
     */
    fun getPictureList(position: Int): ArrayList<PictureBean>? {
        // position indexes the picture library list and must be in range when that list exists.
        return getPictureLibraryList()?.let { it[position]?.picture_list }
    }

    /**
     * 获取行动顺序TAB
     */
    fun getActionSequenceTab(position: Int): ActionSequenceTabBean? {
        var sequenceTabBean: ActionSequenceTabBean? = null
        // When the tab list is missing or empty, an empty list is stored and null is returned
        // without reading position; otherwise position indexes the list directly and must be in
        // range.
        if(getBloodClockTowerUpdate()?.action_sequence_tab_dto == null || getBloodClockTowerUpdate()?.action_sequence_tab_dto?.size == 0) {
            getBloodClockTowerUpdate()?.action_sequence_tab_dto = ArrayList()
        }else {
            sequenceTabBean = getBloodClockTowerUpdate()?.action_sequence_tab_dto?.get(position)
        }
        return sequenceTabBean
    }

    /**
     * 获取行动顺序
     */
    fun getActionSequenceRoles(position: Int): ArrayList<GameRoleInfoBean>? {
        var actionSequenceRoles: ArrayList<GameRoleInfoBean>? = null
        getActionSequenceList()?.let {
            // Tabs are matched by night_type, not list index; the first match wins, its role list
            // is created when missing, and null is returned when no tab has that night type.
            if(it.size > 0) {
                for (tab in it) {
                    if(position == tab.night_type) {
                        if(tab.action_sequence_tab_dto.game_role_info_dto_list == null) tab.action_sequence_tab_dto.game_role_info_dto_list = ArrayList()
                        actionSequenceRoles = tab.action_sequence_tab_dto.game_role_info_dto_list
                        break
                    }
                }
            }
        }
        return actionSequenceRoles
    }


    /**
     * 添加行动顺序中的角色
     */
    fun addActionSequenceRole(position: Int, gameRoleInfoBean: GameRoleInfoBean) {
        // Does nothing when no tab has this night type.
        getActionSequenceRoles(position)?.add(gameRoleInfoBean)
    }

    /**
     * 移除行动顺序的角色
     */
    fun removeActionSequenceRole(position: Int, gameRoleInfoBean: GameRoleInfoBean) {
        // remove uses equals and drops only the first matching role.
        getActionSequenceRoles(position)?.remove(gameRoleInfoBean)
    }

    /**
     * 更新夜晚行动顺序
     * @param roles 变更的角色
     */
    fun updateActionSequences(
        operatorType: String,
        roles: GameRoleInfoBean?,
    ) {
        // Starting from an empty list, the two calls below append tab 0 then tab 1; once the list
        // holds two tabs they are replaced in place.
        if(getBloodClockTowerUpdate()?.action_sequence_tab_dto == null || getBloodClockTowerUpdate()?.action_sequence_tab_dto?.size == 0) {
            getBloodClockTowerUpdate()?.action_sequence_tab_dto = ArrayList()
        }
        getBloodClockTowerUpdate()?.action_sequence_tab_dto?.let {
            updateActionSequence(it, 0, operatorType, roles)
            updateActionSequence(it, 1, operatorType, roles)
        }
    }
    fun updateActionSequence(list: ArrayList<ActionSequenceTabBean>, position: Int, type: String, roles: GameRoleInfoBean?) {
        // Rebuilds the tab for this night type from its current role list, or an empty one when
        // none is found, together with the current temp identity list.
        val actionSequence = ActionSequenceTabBean(position, ActionSequenceBean(
            getActionSequenceRoles(position) ?: ArrayList()
        ), WaitActionSequenceBean(getTempIdentityList()))
        when(type) {
            "modify" -> {
                // modify finds the role by equals and puts the passed object at the same index,
                // keeping order; e.g. [A, B, C] with a B' equal to B becomes [A, B', C]. Nothing
                // changes when roles is null or not found.
                val role = actionSequence.action_sequence_tab_dto.game_role_info_dto_list?.indexOf(roles)?:-1
                if(actionSequence.action_sequence_tab_dto.game_role_info_dto_list != null && role != -1 && roles != null) {
                    actionSequence.action_sequence_tab_dto.game_role_info_dto_list?.removeAt(role)
                    actionSequence.action_sequence_tab_dto.game_role_info_dto_list?.add(role, roles)
                }
            }
            "delete" -> {
                // delete removes the first entry equal to roles; any other type string keeps the
                // rebuilt list as is.
                actionSequence.action_sequence_tab_dto.game_role_info_dto_list?.remove(roles)
            }
        }

        // With exactly two tabs, the one at index position is replaced; at any other size the new
        // tab is appended, so on an empty list the calls for 0 and 1 add the tabs in that order.
        if( list.size == 2) {
            list[position] = actionSequence
        }else {
            list.add(actionSequence)
        }
    }
    
    // ==================== 数据清理方法 ====================
    
    /**
     * 清空所有缓存数据
     */
    fun clearAll() {
        // Every cached field and the number config map are reset; lists returned earlier stay with
        // their callers but are no longer reachable from here.
        fixedResources?.let { fixedResources = null }
        basicInfo?.let { basicInfo = null }
        materialSelect?.let { materialSelect = null }
        gameCategory?.let { gameCategory = null }
        if (numberConfigs.isNotEmpty()) numberConfigs.clear()
    }
    
    /**
     * 清空局号配置表
     */
    fun clearNumberConfigs() {
        // Only the number config map is cleared; the bean data stays.
        numberConfigs.clear()
    }

}
