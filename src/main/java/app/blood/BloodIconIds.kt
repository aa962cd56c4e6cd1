/*
 * Maps a 1-based position to one of four resource ids per style, wrapping round so the same four
 * repeat. Each accessor subtracts one, clamps at zero and takes the remainder by the list size. As
 * a result, positions 0 and 1 both pick the first entry, and position 5 wraps back to it. Every
 * list holds exactly four entries, so the remainder is always 0 to 3.
 */
package app.blood

import cn.seltarel.venus.R

object BloodIconIds {

  val iconOneIds = listOf(
    R.drawable.icon_blood_one_1,
    R.drawable.icon_blood_one_2,
    R.drawable.icon_blood_one_3,
    R.drawable.icon_blood_one_4
  )

  val iconTwoIds = listOf(
    R.drawable.icon_blood_two_1,
    R.drawable.icon_blood_two_2,
    R.drawable.icon_blood_two_3,
    R.drawable.icon_blood_two_4
  )

  val tintOneIds = listOf(
    2131232590,
    2131232592,
    2131232594,
    2131232588
  )

  val tintTwoIds = listOf(
    2131232589,
    2131232591,
    2131232593,
    2131232587
  )

  private val tintUserIds = listOf(
    R.color.bg_blood_user1,
    R.color.bg_blood_user2,
    R.color.bg_blood_user3,
    R.color.bg_blood_user4
  )

  val iconThreeIds = listOf(
    R.drawable.icon_blood_three_1,
    R.drawable.icon_blood_three_2,
    R.drawable.icon_blood_three_3,
    R.drawable.icon_blood_three_4
  )

  val textIds = listOf(
    R.color.blood_color_tag_1,
    R.color.blood_color_tag_2,
    R.color.blood_color_tag_3,
    R.color.blood_color_tag_4
  )

  val iconFourIds = listOf(
    R.drawable.icon_blood_four_1,
    R.drawable.icon_blood_four_2,
    R.drawable.icon_blood_four_3,
    R.drawable.icon_blood_four_4
  )

  val iconFiveIds = listOf(
    R.drawable.icon_blood_five_1,
    R.drawable.icon_blood_five_2,
    R.drawable.icon_blood_five_3,
    R.drawable.icon_blood_five_4
  )

  val imageIds = listOf(
    2131099788,
    2131099837,
    2131100057,
    2131100126
  )

  /**
   * Position 6 gives 5 % 4 = 1, the second drawable; position -3 clamps to 0, so no negative index
   * can occur.
   */
  fun iconOneAt(position: Int): Int = iconOneIds[(position - 1).coerceAtLeast(0) % iconOneIds.size]

  fun iconTwoAt(position: Int): Int = iconTwoIds[(position - 1).coerceAtLeast(0) % iconTwoIds.size]

  fun tintOneAt(position: Int): Int = tintOneIds[(position - 1).coerceAtLeast(0) % tintOneIds.size]
  fun tintTwoAt(position: Int): Int = tintTwoIds[(position - 1).coerceAtLeast(0) % tintTwoIds.size]
  fun iconThreeAt(position: Int): Int = iconThreeIds[(position - 1).coerceAtLeast(0) % iconThreeIds.size]
  fun textAt(position: Int): Int = textIds[(position - 1).coerceAtLeast(0) % textIds.size]
  fun iconFourAt(position: Int): Int = iconFourIds[(position - 1).coerceAtLeast(0) % iconFourIds.size]
  fun imageAt(position: Int): Int = imageIds[(position - 1).coerceAtLeast(0) % imageIds.size]
  fun iconFiveAt(position: Int): Int = iconFiveIds[(position - 1).coerceAtLeast(0) % iconFiveIds.size]

  // 1-based position to a zero-based index, never below 0
  fun positionToIndex(position: Int): Int = (position - 1).coerceAtLeast(0)

}
