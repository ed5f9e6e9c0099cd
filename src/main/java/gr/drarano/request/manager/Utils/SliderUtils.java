/*
 * Holds the data for one slider entry: a Context, a button link, a button title and an image URL.
 * Each is read and written through plain getters and setters with no checks, so any field stays
 * null until its setter is called.
 */
package gr.drarano.request.manager.Utils;

import android.content.Context;

public class SliderUtils {
    Context context;
    String buttonLink;
    String buttonTitle;
    String sliderImageUrl;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setButtonLink(String buttonLink){
        this.buttonLink = buttonLink;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
