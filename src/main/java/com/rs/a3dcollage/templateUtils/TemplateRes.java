/*
 * Plain holder for one collage layout, extending the image resource type. TemplateView reads the
 * cell list through getCollageInfo and builds one cell view per entry; the frame widths and corner
 * radius have setters only.
 */
package com.rs.a3dcollage.templateUtils;

import com.rs.a3dcollage.templateUtils.wb.LibCollageInfo;
import com.rs.a3dcollage.templateUtils.wb.WBImageRes;

import java.util.List;

/**
 * One collage layout: its cells and frame sizes, with a name and icon for the template strip.
 * TemplateView lays the cells; their own margin, padding and round give the spacing.
 */
public class TemplateRes extends WBImageRes {
    private List<LibCollageInfo> collageInfo;
    private int outFrameWidth;
    private int innerFrameWidth;
    private int frameWidth;
    private int roundRadius;

    public List<LibCollageInfo> getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(List<LibCollageInfo> collageInfo) {
        // Kept by reference; TemplateView reads it again on each setCollageStyle.
        this.collageInfo = collageInfo;
    }

    public void setOutFrameWidth(int outFrameWidth) {
        this.outFrameWidth = outFrameWidth;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        this.innerFrameWidth = innerFrameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }
}
