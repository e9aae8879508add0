/*
 * Describes one serializable slider entry: its image comes from ImageUrl or from a drawable id in
 * ImageResId, and ActionType holds one of the Action_ constants.
 */
package com.calrirel.picodic.slider;

import java.io.Serializable;

public class SliderItem implements Serializable {
    public static final int Action_None = 0;
    public static final int Action_View_Site = 1;
    public static final int Action_View_AppInMarket = 5;
    public static final int Action_View_Site_Internal = 30;
    public static final int Action_View_Activity = 10;
    public static final int Action_View_Fragment = 50;

    private static final long serialVersionUID = 1L;
    public int Id;
    public String Title;
    public String ImageUrl;
    /**
     * Zero means no drawable resource, and the slider adapter then loads ImageUrl instead.
     */
    public int ImageResId=0;
    public int Orders;
    public int ActionType;//0-None
    public String ActionUrl;
    public String ActionParams;

}
