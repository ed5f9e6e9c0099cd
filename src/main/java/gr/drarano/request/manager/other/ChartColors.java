/*
 * Defines a palette of hex colour strings for charts and converts single series colours to packed
 * int form through rgb. The price-chart palette is a 21-entry array of hex strings in order. The
 * impression, booking, CTR and nights arrays each hold one colour already converted at class load.
 */
package gr.drarano.request.manager.other;

import android.graphics.Color;

public class ChartColors {

    public static final String COLOR_HOTEL_1 = "#333333";
    public static final String COLOR_HOTEL_2 = "#61610f";
    public static final String COLOR_HOTEL_3 = "#2af759";
    public static final String COLOR_HOTEL_4 = "#ff002e";
    public static final String COLOR_HOTEL_5 = "#fa00ff";
    public static final String COLOR_HOTEL_6 = "#ffcc00";
    public static final String COLOR_HOTEL_7 = "#c7ff00";
    public static final String COLOR_HOTEL_8 = "#00ffa9";
    public static final String COLOR_HOTEL_9 = "#952aed";
    public static final String COLOR_HOTEL_10 = "#ed582a";
    public static final String COLOR_HOTEL_11 = "#ed2a82";
    public static final String COLOR_HOTEL_12 = "#44d7ea";
    public static final String COLOR_HOTEL_13 = "#000000";
    public static final String COLOR_HOTEL_14 = "#99ad5a";
    public static final String COLOR_HOTEL_15 = "#7c1d5d";
    public static final String COLOR_HOTEL_16 = "#712d7f";
    public static final String COLOR_HOTEL_17 = "#357c4c";
    public static final String COLOR_HOTEL_18 = "#b27979";
    public static final String COLOR_HOTEL_19 = "#d6b3f2";
    public static final String COLOR_HOTEL_20 = "#f9d6e4";
    public static final String COLOR_HOTEL_21 = "#d6f9eb";

    public static final String COLOR_IMPRESSION = "#3498db";
    public static final String COLOR_BOOKINGS = "#1ace50";
    public static final String COLOR_CTR = "#878787";
    public static final String COLOR_NIGHTS = "#e80d2e";


    /**
     * Entries keep their hex string form; index 0 is COLOR_HOTEL_1 and the last valid index is 20.
     */
    public static final String[] DEF_COLOR_PRICE_CHART = new String[]
            {
                    COLOR_HOTEL_1,
                    COLOR_HOTEL_2,
                    COLOR_HOTEL_3,
                    COLOR_HOTEL_4,
                    COLOR_HOTEL_5,
                    COLOR_HOTEL_6,
                    COLOR_HOTEL_7,
                    COLOR_HOTEL_8,
                    COLOR_HOTEL_9,
                    COLOR_HOTEL_10,

                    COLOR_HOTEL_11,
                    COLOR_HOTEL_12,
                    COLOR_HOTEL_13,
                    COLOR_HOTEL_14,
                    COLOR_HOTEL_15,
                    COLOR_HOTEL_16,
                    COLOR_HOTEL_17,
                    COLOR_HOTEL_18,
                    COLOR_HOTEL_19,
                    COLOR_HOTEL_20,
                    COLOR_HOTEL_21

            };

    /**
     * Parses the hex digits after removing '#' and rebuilds an opaque colour from the low three
     * bytes. For example, "#3498db" gives r=0x34=52, g=0x98=152 and b=0xdb=219. Alpha digits in an
     * eight-digit string are dropped by the masks, and non-hex text makes Long.parseLong throw
     * NumberFormatException.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Converted once at class load by rgb; these arrays each have exactly one element, unlike the
     * price palette.
     */
    public static final int[] DEF_COLOR_IMPRESSIONS = new int[]
            {
                    rgb(COLOR_IMPRESSION),
            };

    public static final int[] DEF_COLOR_BOOKINGS = new int[]
    {
            rgb(COLOR_BOOKINGS),
    };
    public static final int[] DEF_COLOR_CTR = new int[]
            {
                    rgb(COLOR_CTR),
            };

    public static final int[] DEF_COLOR_NIGHTS = new int[]
            {
                    rgb(COLOR_NIGHTS),
            };


}
