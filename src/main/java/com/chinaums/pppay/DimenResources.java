/*
 * Holds the plugin's dimension resource IDs as int constants. The values are IDs with the 0x7f07
 * high half, not sizes in pixels or dp, so the size itself has to be read through the app's
 * Resources. The class has no methods or state.
 */
package com.chinaums.pppay;

/**
 * As static final ints these are inlined into each class that reads them, so a changed value
 * reaches callers only when they are recompiled.
 */
public final class DimenResources {


	public static final int activity_horizontal_margin = 0x7f07004e;
	
	public static final int normal_text_size = 0x7f070207;
	public static final int big_text_size = 0x7f07006d;
	/**
	 * small_text_size 0x26c, smaller_size 0x26d and smaller_text_size 0x26e also run in name
	 * order.
	 */
	public static final int smaller_size = 0x7f07026d;
	public static final int activity_vertical_margin = 0x7f07004f;
	public static final int small_text_size = 0x7f07026c;
	public static final int chinaums_edit_text_size = 0x7f07007b;
	public static final int chinaums_margin = 0x7f07007c;
	public static final int large_text_size = 0x7f07016c;
	public static final int xlarge_text_size = 0x7f07041c;
	public static final int smaller_text_size = 0x7f07026e;
	
	/**
	 * The public_space_value entries fill 0x22a to 0x250 with no gap, in string order of their
	 * suffixes: _0 is 0x22a, _0_3 0x22b, _1 0x22e, _10 0x22f, _100 0x230, and _9 at 0x24f comes
	 * just before _90 at 0x250.
	 */
	public static final int public_space_value_80 = 0x7f07024e;
	public static final int public_space_value_65 = 0x7f070249;
	public static final int public_space_value_3_8 = 0x7f07023d;
	public static final int public_space_value_62 = 0x7f070248;
	/**
	 * The public_textsize_value entries follow straight on, from 0x251 for _10 to 0x25a for _24,
	 * again in name order.
	 */
	public static final int public_textsize_value_19 = 0x7f070258;
	public static final int public_space_value_1 = 0x7f07022e;
	public static final int public_textsize_value_18 = 0x7f070257;
	public static final int public_space_value_5 = 0x7f070243;
	public static final int public_space_value_125 = 0x7f070233;
	public static final int public_space_value_30 = 0x7f07023e;
	public static final int public_space_value_55 = 0x7f070245;
	public static final int public_textsize_value_24 = 0x7f07025a;
	public static final int public_space_value_2 = 0x7f070237;
	public static final int public_space_value_9 = 0x7f07024f;
	public static final int public_textsize_value_12 = 0x7f070252;
	public static final int public_space_value_10 = 0x7f07022f;
	public static final int public_space_value_61 = 0x7f070247;
	public static final int public_space_value_45 = 0x7f070242;
	public static final int public_space_value_0_7 = 0x7f07022d;
	public static final int public_textsize_value_16 = 0x7f070256;
	public static final int public_space_value_0_5 = 0x7f07022c;
	public static final int public_textsize_value_20 = 0x7f070259;
	public static final int public_space_value_120 = 0x7f070232;
	public static final int public_space_value_0_3 = 0x7f07022b;
	public static final int public_textsize_value_15 = 0x7f070255;
	public static final int public_space_value_70 = 0x7f07024c;
	public static final int public_textsize_value_14 = 0x7f070254;
	public static final int public_space_value_23 = 0x7f070239;
	public static final int public_space_value_15 = 0x7f070236;
	public static final int public_space_value_27 = 0x7f07023b;
	public static final int public_space_value_0 = 0x7f07022a;
	public static final int public_textsize_value_10 = 0x7f070251;
	public static final int public_space_value_100 = 0x7f070230;
	public static final int public_space_value_14 = 0x7f070235;
	public static final int public_space_value_90 = 0x7f070250;
	public static final int public_space_value_68 = 0x7f07024a;
	public static final int public_space_value_4 = 0x7f070240;
	public static final int public_space_value_6 = 0x7f070246;
	public static final int public_space_value_13 = 0x7f070234;
	public static final int public_space_value_35 = 0x7f07023f;
	public static final int public_space_value_20 = 0x7f070238;
	public static final int public_textsize_value_13 = 0x7f070253;
	public static final int public_space_value_40 = 0x7f070241;
	public static final int public_space_value_50 = 0x7f070244;
	public static final int public_space_value_8 = 0x7f07024d;
	public static final int public_space_value_7 = 0x7f07024b;
	public static final int public_space_value_25 = 0x7f07023a;
	public static final int public_space_value_12 = 0x7f070231;
	public static final int public_space_value_3 = 0x7f07023c;
}
