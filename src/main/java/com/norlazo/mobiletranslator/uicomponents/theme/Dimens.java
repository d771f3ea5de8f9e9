package com.norlazo.mobiletranslator.uicomponents.theme;

import w0.h_2;

/**
 * Fixed size constants, each passed through h_2.h once when its class loads. Nested holders group
 * the values by area.
 */
public final class Dimens {
    public static final Dimens INSTANCE = new Dimens();
    private static final float appBarHeight = h_2.h(48);
    private static final float touchTargetSize = h_2.h(56);
    private static final float iconSize = h_2.h(24);
    private static final float dividerThickness = h_2.h(1);
    private static final float noSpacing = h_2.h(0);
    /**
     * Spacing.getSpacingXl() holds 24 while this holds 32, and MediumDimens.spacingM holds 16
     * while Spacing's holds 12. Pick the holder deliberately.
     */
    private static final float spacingXl = h_2.h(32);
    private static final float hugeSpacing = h_2.h(96);
    private static final float largeIconSize = h_2.h(24);
    private static final float spacingS = h_2.h(8);
    private static final float buttonHeight = h_2.h(36);

    /**
     * Card spacing steps are 0, 6, 8, 12 and 32.
     */
    public static final class CardDimens {
        public static final CardDimens INSTANCE = new CardDimens();
        private static final float cardNoSpacing = h_2.h(0);
        private static final float cardSpacingL = h_2.h(32);
        private static final float cardSpacingM = h_2.h(12);
        private static final float cardSpacingS = h_2.h(8);
        private static final float cardSpacingXs = h_2.h(6);

        private CardDimens() {
        }

        public final float getCardNoSpacing() {
            return cardNoSpacing;
        }

        public final float getCardSpacingL() {
            return cardSpacingL;
        }

        public final float getCardSpacingM() {
            return cardSpacingM;
        }

        public final float getCardSpacingS() {
            return cardSpacingS;
        }

        public final float getCardSpacingXs() {
            return cardSpacingXs;
        }
    }

    /**
     * Large layout sizes. Check each getter's returned field before relying on its name.
     */
    public static final class LargeDimens {
        public static final LargeDimens INSTANCE = new LargeDimens();
        private static final float heroSize = h_2.h(96);
        private static final float footerHeight = h_2.h(380);
        /**
         * Taken from Spacing.spacingXxl (32), so Spacing is initialized first and changing it
         * changes this value too.
         */
        private static final float navBarHeight = Spacing.INSTANCE.getSpacingXxl();
        private static final float buttonSize = h_2.h(48);
        private static final float sheetMinHeight = h_2.h(120);
        private static final float panelHeight = h_2.h(254);
        private static final float cardWidth = h_2.h(80);
        private static final float borderWidth = h_2.h(2);

        private LargeDimens() {
        }

        public final float getButtonSize() {
            return buttonSize;
        }

        public final float getCardWidth() {
            return panelHeight;
        }

        public final float getFooterHeight() {
            return cardWidth;
        }

        public final float getHeroSize() {
            return heroSize;
        }

        public final float getBorderWidth() {
            return borderWidth;
        }

        public final float getSheetMinHeight() {
            return sheetMinHeight;
        }

        public final float getPanelHeight() {
            return footerHeight;
        }

        public final float getNavBarHeight() {
            return navBarHeight;
        }
    }

    /**
     * Holds one spacing value plus the list-item sizes: icon 32, end padding 30, and small
     * spacings of 2 and 4.
     */
    public static final class MediumDimens {
        public static final MediumDimens INSTANCE = new MediumDimens();
        private static final float spacingM = h_2.h(16);

        public static final class ListItemDimens {
            public static final ListItemDimens INSTANCE = new ListItemDimens();
            private static final float itemIconSize = h_2.h(32);
            private static final float itemPaddingEnd = h_2.h(30);
            private static final float itemSmallSpacing = h_2.h(2);
            private static final float itemTinySpacing = h_2.h(4);

            private ListItemDimens() {
            }

            public final float getItemIconSize() {
                return itemIconSize;
            }

            public final float getItemSmallSpacing() {
                return itemSmallSpacing;
            }

            public final float getItemTinySpacing() {
                return itemTinySpacing;
            }

            public final float getItemPaddingEnd() {
                return itemPaddingEnd;
            }
        }

        private MediumDimens() {
        }

        public final float getSpacingM() {
            return spacingM;
        }
    }

    /**
     * Fixed sheet size of 368 by 270, with 8 around the handle.
     */
    public static final class SheetDimens {
        public static final SheetDimens INSTANCE = new SheetDimens();
        private static final float sheetHandleSpacing = h_2.h(8);
        private static final float sheetHeight = h_2.h(368);
        private static final float sheetWidth = h_2.h(270);

        private SheetDimens() {
        }

        public final float getSheetHeight() {
            return sheetHeight;
        }

        public final float getSheetWidth() {
            return sheetWidth;
        }

        public final float getSheetHandleSpacing() {
            return sheetHandleSpacing;
        }
    }

    /**
     * Icon button size 40, smaller than the top-level touch target size of 56.
     */
    public static final class SmallDimens {
        public static final SmallDimens INSTANCE = new SmallDimens();
        private static final float iconButtonSize = h_2.h(40);

        private SmallDimens() {
        }

        public final float getIconButtonSize() {
            return iconButtonSize;
        }
    }

    private Dimens() {
    }

    public final float getTouchTargetSize() {
        return touchTargetSize;
    }

    public final float getLargeIconSize() {
        return largeIconSize;
    }

    public final float getHugeSpacing() {
        return hugeSpacing;
    }

    public final float getNoSpacing() {
        return noSpacing;
    }

    public final float getSpacingS() {
        return spacingS;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getDividerThickness() {
        return dividerThickness;
    }

    public final float getButtonHeight() {
        return buttonHeight;
    }

    public final float getSpacingXl() {
        return spacingXl;
    }

    public final float getAppBarHeight() {
        return appBarHeight;
    }
}
