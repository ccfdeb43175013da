/*
 * Holds styleable attribute id arrays and the index constants that go with them. Each index
 * constant, by its name prefix, gives a position in the array of that name, so the index must stay
 * below that array's length.
 */
package com.dradera.zhenggesha;

public final class StyleableAttrIds {
	public static final int TextEditText_text_edittext_edittext_bool2 = 3;
	/**
	 * Three ids, so LoginInfoLin_* indices run from 0 to 2.
	 */
	public static final int[] LoginInfoLin = { 0x7f010009, 0x7f01000a,
			0x7f01000b };
	public static final int LoginInfoLin_login_lin_text2 = 1;
	public static final int swipelistviewstyle_right_width = 0;
	public static final int TextEditText_text_edittext_text = 0;
	/**
	 * Single-entry array, so its only valid index, swipelistviewstyle_right_width, is 0.
	 */
	public static final int[] swipelistviewstyle = { 0x7f010011 };
	public static final int LoginInfoLin_login_lin_text = 0;
	public static final int TextEditText_text_edittext_edittext_number = 4;
	public static final int[] CircleImageView = { 0x7f010013, 0x7f010014 };
	/**
	 * Five ids, so TextEditText_* indices run from 0 to 4, with the two bool entries at 2 and 3.
	 */
	public static final int[] TextEditText = { 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010 };

	/**
	 * Seven ids, so Topbar_* indices run from 0 to 6. For example, Topbar_title = 6 selects the
	 * last entry, 0x7f010006.
	 */
	public static final int[] Topbar = { 0x7f010000, 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
	public static final int Topbar_left_lable = 0;
	public static final int Topbar_title = 6;
	public static final int ViewPagerIndicator_item_count = 0;
	public static final int TextEditText_text_edittext_edittext = 1;
	public static final int Topbar_left_image_visible = 2;
	public static final int Topbar_right_image_src = 4;
	public static final int Topbar_right_label = 3;
	/**
	 * Single entry, matched by ViewPagerIndicator_item_count = 0.
	 */
	public static final int[] ViewPagerIndicator = { 0x7f010012 };
	public static final int Topbar_right_image_visible = 5;
	public static final int LoginInfoLin_login_lin_image = 2;
	public static final int Topbar_left_image_src = 1;
	public static final int CircleImageView_border_color = 1;

	/**
	 * Two ids, with LoginEditText_login_hint at 0 and LoginEditText_login_left_image at 1.
	 */
	public static final int[] LoginEditText = { 0x7f010007, 0x7f010008 };
	public static final int LoginEditText_login_left_image = 1;
	public static final int TextEditText_text_edittext_edittext_bool = 2;
	public static final int CircleImageView_border_width = 0;
	public static final int LoginEditText_login_hint = 0;

}
