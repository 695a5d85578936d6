package com.pelvetra.imlibrary;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}


  }

  public static final class attr {
    private attr() {}


  }

  public static final class bool {
    private bool() {}


  }

  public static final class color {
    private color() {}


  }

  public static final class dimen {
    private dimen() {}


  }

  public static final class drawable {
    private drawable() {}


  }

  public static final class id {
    private id() {}


  }

  public static final class integer {
    private integer() {}


  }

  public static final class layout {
    private layout() {}


  }

  public static final class string {
    private string() {}


  }

  public static final class style {
    private style() {}


  }

  public static final class styleable {
    private styleable() {}


    public static final int[] ActionBar = {
      0x7f040052, 0x7f040059, 0x7f04005a, 0x7f04010c,
      0x7f04010d, 0x7f04010e, 0x7f04010f, 0x7f040110,
      0x7f040111, 0x7f04013a, 0x7f040154, 0x7f040155,
      0x7f040171, 0x7f0401e5, 0x7f0401eb, 0x7f0401f2,
      0x7f0401f3, 0x7f0401f8, 0x7f04020c, 0x7f040229,
      0x7f0402bb, 0x7f040325, 0x7f04035d, 0x7f040369,
      0x7f04036a, 0x7f040438, 0x7f04043b, 0x7f0404b4,
      0x7f0404bf
    };
    public static final int[] ActionBarLayout = {
      0x010100b3
    };
    public static final int[] ActionMenuItemView = {
      0x0101013f
    };
    public static final int[] ActionMenuView = {
    };
    public static final int[] ActionMode = {
      0x7f040052, 0x7f040059, 0x7f0400e3, 0x7f0401e5,
      0x7f04043b, 0x7f0404bf
    };
    public static final int[] ActivityChooserView = {
      0x7f040184, 0x7f04020d
    };
    public static final int[] AlertDialog = {
      0x010100f2, 0x7f040091, 0x7f040092, 0x7f0402b0,
      0x7f0402b1, 0x7f040322, 0x7f0403cb, 0x7f0403ce
    };
    public static final int[] AnimatedStateListDrawableCompat = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196,
      0x0101030c, 0x0101030d
    };
    public static final int[] AnimatedStateListDrawableItem = {
      0x010100d0, 0x01010199
    };
    public static final int[] AnimatedStateListDrawableTransition = {
      0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };
    public static final int[] AppCompatImageView = {
      0x01010119, 0x7f0403e0, 0x7f0404b2, 0x7f0404b3
    };
    public static final int[] AppCompatSeekBar = {
      0x01010142, 0x7f0404ae, 0x7f0404af, 0x7f0404b0
    };
    public static final int[] AppCompatTextHelper = {
      0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
      0x01010170, 0x01010392, 0x01010393
    };
    public static final int[] AppCompatTextView = {
      0x01010034, 0x7f04004b, 0x7f04004c, 0x7f04004d,
      0x7f04004e, 0x7f04004f, 0x7f040161, 0x7f040162,
      0x7f040163, 0x7f040164, 0x7f040166, 0x7f040167,
      0x7f040168, 0x7f040169, 0x7f0401ab, 0x7f0401c3,
      0x7f0401cc, 0x7f040248, 0x7f0402aa, 0x7f040465,
      0x7f040487
    };
    public static final int[] AppCompatTheme = {
      0x01010057, 0x010100ae, 0x7f040002, 0x7f040003,
      0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007,
      0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b,
      0x7f04000c, 0x7f04000e, 0x7f04000f, 0x7f040012,
      0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016,
      0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a,
      0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e,
      0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022,
      0x7f040023, 0x7f040024, 0x7f04002a, 0x7f04002b,
      0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f04004a,
      0x7f040075, 0x7f04008a, 0x7f04008b, 0x7f04008c,
      0x7f04008d, 0x7f04008e, 0x7f040093, 0x7f040094,
      0x7f0400ae, 0x7f0400b5, 0x7f0400ec, 0x7f0400ed,
      0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1,
      0x7f0400f2, 0x7f0400f9, 0x7f0400fa, 0x7f040100,
      0x7f04011a, 0x7f040150, 0x7f040151, 0x7f040152,
      0x7f040159, 0x7f04015b, 0x7f04016b, 0x7f04016c,
      0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f0401f2,
      0x7f040203, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae,
      0x7f0402af, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4,
      0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8,
      0x7f0402b9, 0x7f0402ba, 0x7f040342, 0x7f040343,
      0x7f040344, 0x7f04035c, 0x7f04035e, 0x7f04037c,
      0x7f04037f, 0x7f040380, 0x7f040381, 0x7f0403ac,
      0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f0403d8,
      0x7f0403d9, 0x7f040444, 0x7f040470, 0x7f040472,
      0x7f040473, 0x7f040474, 0x7f040476, 0x7f040477,
      0x7f040478, 0x7f040479, 0x7f040481, 0x7f040482,
      0x7f0404c3, 0x7f0404c4, 0x7f0404c5, 0x7f0404c6,
      0x7f0404ed, 0x7f040510, 0x7f040511, 0x7f040512,
      0x7f040513, 0x7f040514, 0x7f040515, 0x7f040516,
      0x7f040517, 0x7f040518, 0x7f040519
    };
    public static final int[] ButtonBarLayout = {
      0x7f040031
    };
    public static final int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040032,
      0x7f04023c
    };
    public static final int[] CompoundButton = {
      0x01010107, 0x7f04008f, 0x7f040095, 0x7f040096
    };
    public static final int[] CoordinatorLayout = {
      0x7f04023b, 0x7f04042d
    };
    public static final int[] CoordinatorLayout_Layout = {
      0x010100b3, 0x7f04024e, 0x7f04024f, 0x7f040250,
      0x7f040281, 0x7f04028e, 0x7f04028f
    };
    public static final int[] DrawerArrowToggle = {
      0x7f040042, 0x7f040046, 0x7f040060, 0x7f0400e8,
      0x7f040165, 0x7f0401dc, 0x7f0403d7, 0x7f0404a4
    };
    public static final int[] FontFamily = {
      0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7,
      0x7f0401c8, 0x7f0401c9, 0x7f0401ca
    };
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0401c2, 0x7f0401cb, 0x7f0401cc,
      0x7f0401cd, 0x7f0404dc
    };
    public static final int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };
    public static final int[] LinearLayoutCompat = {
      0x010100af, 0x010100c4, 0x01010126, 0x01010127,
      0x01010128, 0x7f040155, 0x7f04015a, 0x7f0402fe,
      0x7f0403c5
    };
    public static final int[] LinearLayoutCompat_Layout = {
      0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] ListPopupWindow = {
      0x010102ac, 0x010102ad
    };
    public static final int[] MenuGroup = {
      0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
      0x010101df, 0x010101e0
    };
    public static final int[] MenuItem = {
      0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
      0x01010194, 0x010101de, 0x010101df, 0x010101e1,
      0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
      0x0101026f, 0x7f040011, 0x7f040025, 0x7f040029,
      0x7f040033, 0x7f04010b, 0x7f0401fe, 0x7f0401ff,
      0x7f04032e, 0x7f0403c0, 0x7f0404c8
    };
    public static final int[] MenuView = {
      0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
      0x0101012f, 0x01010130, 0x01010131, 0x7f040363,
      0x7f040436
    };
    public static final int[] PopupWindow = {
      0x01010176, 0x010102c9, 0x7f040339
    };
    public static final int[] PopupWindowBackgroundState = {
      0x7f040427
    };
    public static final int[] RecycleListView = {
      0x7f04033b, 0x7f040341
    };
    public static final int[] SearchView = {
      0x010100da, 0x0101011f, 0x01010220, 0x01010264,
      0x7f0400dc, 0x7f040102, 0x7f040148, 0x7f0401de,
      0x7f040200, 0x7f040249, 0x7f040379, 0x7f04037a,
      0x7f0403aa, 0x7f0403ab, 0x7f040437, 0x7f04043f,
      0x7f0404f8
    };
    public static final int[] Spinner = {
      0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
      0x7f04035d
    };
    public static final int[] StateListDrawable = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196,
      0x0101030c, 0x0101030d
    };
    public static final int[] StateListDrawableItem = {
      0x01010199
    };
    public static final int[] SwitchCompat = {
      0x01010124, 0x01010125, 0x01010142, 0x7f0403c9,
      0x7f0403da, 0x7f040442, 0x7f040443, 0x7f040445,
      0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404cc,
      0x7f0404d1, 0x7f0404d2
    };
    public static final int[] TextAppearance = {
      0x01010095, 0x01010096, 0x01010097, 0x01010098,
      0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
      0x01010163, 0x01010164, 0x010103ac, 0x01010585,
      0x7f0401c3, 0x7f0401cc, 0x7f040465, 0x7f040487
    };
    public static final int[] Toolbar = {
      0x010100af, 0x01010140, 0x7f040090, 0x7f0400e4,
      0x7f0400e5, 0x7f04010c, 0x7f04010d, 0x7f04010e,
      0x7f04010f, 0x7f040110, 0x7f040111, 0x7f0402bb,
      0x7f0402bc, 0x7f0402f4, 0x7f0402ff, 0x7f040323,
      0x7f040324, 0x7f04035d, 0x7f040438, 0x7f040439,
      0x7f04043a, 0x7f0404b4, 0x7f0404b6, 0x7f0404b7,
      0x7f0404b8, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb,
      0x7f0404bd, 0x7f0404be
    };
    public static final int[] View = {
      0x01010000, 0x010100da, 0x7f04033d, 0x7f040340,
      0x7f0404a2
    };
    public static final int[] ViewBackgroundHelper = {
      0x010100d4, 0x7f04005b, 0x7f04005c
    };
    public static final int[] ViewStubCompat = {
      0x010100d0, 0x010100f2, 0x010100f3
    };
  }
}
