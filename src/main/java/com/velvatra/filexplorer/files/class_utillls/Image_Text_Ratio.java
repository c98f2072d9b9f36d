/*
 * Enumerates the image ratio choices, each pairing a label string resource with an
 * Image_ratio_Aspect. All but FILE_FREE build it from two floats, for example 4 and 5 for
 * ratio_INS_4_5, while FILE_FREE uses the no-argument constructor.
 */
package com.velvatra.filexplorer.files.class_utillls;

import com.velvatra.filexplorer.files.R;

public enum Image_Text_Ratio {
    FILE_FREE(R.string.free_size_ratio,new Image_ratio_Aspect()),
    //raio of image
    ratio_INS_4_5(R.string.ratio_ins_4_5,new Image_ratio_Aspect(4f,5f)),
    /**
     * Shares 9 and 16 with ratio_9_16, yet is a distinct constant with its own label;
     * ratio_FACE_POST and ratio_TWIT_POST likewise share 1.91 and 1.
     */
    ratio_INS_STORY(R.string.ratio_ins_story,new Image_ratio_Aspect(9f,16f)),
    ratio_5_4(R.string.ratio_5_4,new Image_ratio_Aspect(5f,4f)),
    ratio_3_4(R.string.ratio_3_4,new Image_ratio_Aspect(3f,4f)),
    ratio_4_3(R.string.ratio_4_3,new Image_ratio_Aspect(4f,3f)),
    ratio_FACE_POST(R.string.ratio_face_post,new Image_ratio_Aspect(1.91f,1f)),
    ratio_FACE_COVER(R.string.ratio_face_cover,new Image_ratio_Aspect(2.62f,1f)),
    ratio_PIN_POST(R.string.ratio_pin_post,new Image_ratio_Aspect(2f,3f)),
    ratio_3_2(R.string.ratio_3_2,new Image_ratio_Aspect(3f,2f)),
    ratio_9_16(R.string.ratio_9_16,new Image_ratio_Aspect(9f,16f)),
    ratio_16_9(R.string.ratio_16_9,new Image_ratio_Aspect(16f,9f)),
    ratio_1_2(R.string.ratio_1_2,new Image_ratio_Aspect(1f,2f)),
    ratio_YOU_COVER(R.string.ratio_you_cover,new Image_ratio_Aspect(1.77f,1f)),
    ratio_TWIT_POST(R.string.ratio_twit_post,new Image_ratio_Aspect(1.91f,1f)),
    ratio_TWIT_HEADER(R.string.ratio_twit_header,new Image_ratio_Aspect(3f,1f));

    /**
     * Both fields are set once per constant. The getters return the same Image_ratio_Aspect
     * instance to every caller.
     */
    private final int imageratioTextId;
    private final Image_ratio_Aspect imageRatioAspect;
    Image_Text_Ratio(int imageratioTextId, Image_ratio_Aspect imageRatioAspect) {
        this.imageratioTextId=imageratioTextId;
        this.imageRatioAspect=imageRatioAspect;
    }
    public final int getImageratioTextId() {
        return this.imageratioTextId;
    }
    public final Image_ratio_Aspect getImageRatioAspect() {
        return this.imageRatioAspect;
    }


}
