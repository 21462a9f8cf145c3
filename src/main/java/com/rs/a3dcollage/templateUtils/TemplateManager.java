/*
 * Builds the list of collage templates that this WBManager hands out. Each template is a
 * TemplateRes holding one LibCollageInfo per photo slot, and each slot pairs a polygon of
 * LibCollagePoint corners with a mask asset. The first constructor fills the list with 33 fixed
 * four-tile templates through withfourImageTpl. The second turns the image items of a
 * TemplateModel into a single template named g1_1 through CreatResList1. Both routes make corners
 * with initCollagePoint, wrap slots with initAssetItem and write into resList, which callers then
 * read through getCount and the two getRes lookups.
 */
package com.rs.a3dcollage.templateUtils;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.rs.a3dcollage.imagePicker.Utils.ScreenInfoUtil;
import com.rs.a3dcollage.templateUtils.wb.LibCollageInfo;
import com.rs.a3dcollage.templateUtils.wb.LibCollagePoint;
import com.rs.a3dcollage.templateUtils.wb.WBImageRes;
import com.rs.a3dcollage.templateUtils.wb.WBManager;
import com.rs.a3dcollage.templateUtils.wb.WBRes;
import com.rs.a3dcollage.templatemodel.TemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WBManager over one ArrayList of TemplateRes. getCount, both getRes overloads and
 * isRes are the overridden methods, and resList is the only store they read, so whatever a
 * constructor put there is what callers see.
 */
public
class TemplateManager implements WBManager
{

    /**
     * Context passed to every LibCollageInfo built in this class, both in the fixed templates and
     * in the model-driven one.
     */
    private Context mContext;
    /**
     * Source model read by CreatResList1. Only the second constructor sets it, so it stays null on
     * instances made by the first constructor.
     */
    TemplateModel templateModel;

    /**
     * Fills resList with the fixed four-tile templates. Margins go through ScreenInfoUtil.dip2px,
     * so their pixel size follows screen density, while tile coordinates stay as literal numbers.
     */
    public
    TemplateManager(Context context,int count){

        // Assigned before withfourImageTpl runs, because every LibCollageInfo built there reads
        // mContext; calling it first would pass null for all 132 tiles.
        mContext = context;
        // The pixel value converted from 0 dp. Despite its name, it goes into the round parameter
        // of withfourImageTpl, not its padding parameter.
        int
            padding=ScreenInfoUtil.dip2px(context,0f);
        // The 20 dp margin in pixels. It feeds both the padding and the max_pic_margin parameters
        // of withfourImageTpl.
        int
                max_pic_margin=ScreenInfoUtil.dip2px(context,20f);

        // resList is already an empty ArrayList here. Field initializers run before the
        // constructor body even though the field is declared at the end of the class. Clearing
        // keeps the list to exactly the templates appended next.
        this.resList.clear();
        // Starting index for withfourImageTpl. From 0, each template takes one value, and the
        // method returns 33.
        int
                id=0;

        // Argument order matters here. The first two slots both receive the 20 dp margin, and the
        // third slot, round, receives the 0 dp value, which initAssetItem later stores as the
        // round radius of every template.
        withfourImageTpl(max_pic_margin,max_pic_margin,padding,id);
    }

    /**
     * Builds one template from a TemplateModel. When the model or its image list is null, resList
     * stays empty, so getCount returns 0 and getRes(int) returns null.
     */
    public TemplateManager(Context context,TemplateModel t){
        // Set before CreatResList1 runs, because that method passes mContext into every slot it
        // creates.
        this.mContext=context;
        // Must be assigned before the call below, since CreatResList1 reads this field rather than
        // taking the model as a parameter.
        templateModel=t;
        // The value converted from 0 dp. It becomes the round argument of CreatResList1 and so the
        // second LibCollageInfo argument of every model slot.
        int
                padding=ScreenInfoUtil.dip2px(context,0f);
        // 10 dp here, against 20 dp in the other constructor. It reaches initAssetItem as the
        // three frame widths of the g1_1 template.
        int
                max_pic_margin=ScreenInfoUtil.dip2px(context,10f);

        // Checks both nulls that CreatResList1 would otherwise dereference without checking.
        if(templateModel!=null && templateModel.getImageItem()!=null) {
            // Item count of the model. CreatResList1 still loops over getImageItem() itself to
            // build one slot per item.
            int simagesize = templateModel.getImageItem().size();
            // Leaves exactly one entry in resList, so getCount returns 1 afterwards. With an empty
            // item list, that entry is a template with no slots.
            CreatResList1(max_pic_margin, max_pic_margin, padding, simagesize);
        }
    }

    /**
     * Wraps a list of slots into a new TemplateRes. pic_margin becomes the round radius, and
     * max_pic_margin is written to the outer, inner and plain frame widths, so those three match
     * on every template built here. The icon path doubles as the image path, and both locations
     * are marked WBRes.LocationType.ASSERT. Callers pass a freshly built info list on each call,
     * so templates don't share slot lists.
     */
    protected TemplateRes initAssetItem(String name,
                                      WBImageRes.FitType iconScaleType,
                                      String iconFileName,
                                      List<LibCollageInfo> info,
                                      int pic_margin,
                                      int round,
                                      int max_pic_margin) {
        // A new TemplateRes per call, so changing one template's fields never touches another.
        TemplateRes assetRes = new TemplateRes();
        // The name that getRes(String) matches against. withfourImageTpl passes the same name for
        // all of its templates.
        assetRes.setName(name);
        assetRes.setIconFileName(iconFileName);
        assetRes.setIconType(WBRes.LocationType.ASSERT);
        // Outer and inner widths both take max_pic_margin. That is the 20 dp value from the first
        // constructor or the 10 dp value from the second.
        assetRes.setOutFrameWidth(max_pic_margin);
        assetRes.setInnerFrameWidth(max_pic_margin);
        assetRes.setCollageInfo(info);

        // pic_margin lands in the radius. withfourImageTpl forwards its round argument here, and
        // CreatResList1 passes a literal 0.
        assetRes.setRoundRadius(pic_margin);
        assetRes.setFrameWidth(max_pic_margin);
        // Icon and image point to the same asset path, e.g. template/love.png for the first fixed
        // template.
        assetRes.setImage(iconFileName);
        assetRes.setImageType(WBRes.LocationType.ASSERT);
        // Every caller in this class passes WBImageRes.FitType.TITLE here.
        assetRes.setScaleType(iconScaleType);
        return assetRes;
    }

    /**
     * Size of resList. It is 33 after the first constructor, 1 after the second when the model has
     * an image list, and 0 otherwise.
     */
    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * Returns null on an empty list instead of throwing. On a non-empty list the position is not
     * range-checked, so getRes(33) after the first constructor makes ArrayList.get throw
     * IndexOutOfBoundsException, and so does any negative position.
     */
    @Override
    public TemplateRes getRes(int position) {
        if(this.resList==null)return null;

        // The empty case returns early, before get(position) could throw on an empty list.
        if(this.resList.size()<=0)return null;

        return this.resList.get(position);
    }

    /**
     * Scans in list order and returns the first entry whose name equals the argument, or null. All
     * withfourImageTpl templates share the name g4_n_5, so that lookup always yields position 0,
     * the love.png template. g1_1 finds the model-driven template.
     */
    @Override
    public TemplateRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            TemplateRes
                asset=resList.get(i);
            // compareTo returning 0 means the two strings are equal character by character. A null
            // argument makes String.compareTo throw NullPointerException as soon as the list has
            // an entry.
            if(asset.getName().compareTo(name)==0)return asset;
        }
        // Reached when no name matches, and straight away for an empty list.
        return null;
    }

    /**
     * Width recorded by setCustomRes. It is 0 until that method is called.
     */
    private int customResWidth=0;
    /**
     * Height recorded by setCustomRes. It is 0 until that method is called.
     */
    private int customResHight=0;
    /**
     * Only stores the two values. resList is not rebuilt, so templates that already exist keep
     * their settings.
     */
    public void setCustomRes(int customResWidth,int customResHight){

        this.customResWidth = customResWidth;
        this.customResHight = customResHight;
    }

    /**
     * Replaces resList with one template named g1_1. It has one LibCollageInfo per model image
     * item, in item order, using that item's point list as corners and its mask image. Requires
     * templateModel and its image list to be non-null; the second constructor checks both, and an
     * instance made by the first constructor has no model. round becomes the second LibCollageInfo
     * argument of each slot, and max_pic_margin becomes the template's frame widths.
     */
    public
    void
    CreatResList1(int padding,int max_pic_margin,int round,int imagesize)
    {

        // Clearing first makes a repeated call replace the previous g1_1 template instead of
        // adding a second one beside it.
        resList.clear();

        // Gathers the slots of the single template, index 0 for the first image item, 1 for the
        // next, and so on.
        List<LibCollageInfo> info2 =new ArrayList();
        LibCollageInfo info=new LibCollageInfo();
        List<Point> points=new ArrayList<>();
        // One pass per image item. An empty item list skips the loop and leaves info2 empty, which
        // still yields one template.
        for(int x=0;x<templateModel.getImageItem().size();x++) {

            templateModel.getImageItem().get(x).getImagePoints();

            // Corner list of this item. Each Point's x and y go through initCollagePoint, which
            // keeps non-negative values up to 2^24 unchanged.
            points=templateModel.getImageItem().get(x).getPointList();

            // A fresh list per item, so no two slots share a corner list.
            List<LibCollagePoint> point= new ArrayList<>();

            // Corners keep the order of the item's point list, so the polygon winds the same way
            // the model stored it.
            for(int y=0;y<points.size();y++){
                LibCollagePoint pointobj = initCollagePoint(points.get(y).x, points.get(y).y);

                point.add(pointobj);
            }

            // Same constructor the fixed templates use, but with round in the second argument and
            // 0 in the two positions the fixed templates fill with max_pic_margin and padding. The
            // mask is the item's own image instead of a letter asset.
            info = new LibCollageInfo(
                    point,
                    round,
                    0,
                    0,
                    templateModel.getImageItem().get(x).getMaskimage(), this.mContext
            );
            // Shadow is enabled for every model-driven slot. The fixed templates in
            // withfourImageTpl never call setIsCanShadow.
            info.setIsCanShadow(true);
            info2.add(info);
        }

        // Turns the collected slots into a template with icon template/g1_1.png. The 0 in the
        // pic_margin position makes its round radius 0, and max_pic_margin sets the three frame
        // widths.
        TemplateRes item = initAssetItem(
                "g1_1",
                WBImageRes.FitType.TITLE,
                "template/g1_1.png",
                info2,
                0,
                0,
                max_pic_margin
        );


        // The only entry, so it sits at position 0 and getCount returns 1.
        resList.add(item);

    }


    // Every template is a 2x2 grid of 1530px letter tiles.
    private
    int
    withfourImageTpl(
            int padding,
            int max_pic_margin,
            int round,
            int idx)
    {
        {

            // Appends 33 templates to resList without clearing it and returns idx plus 33. The
            // order runs from love.png at position 0 to hurt.png at position 32. Each block builds
            // its own info list of four tiles, added as top-left, bottom-left, top-right,
            // bottom-right, so slot indices 0 to 3 follow that column order. Reading the masks
            // across the top row and then the bottom row gives the letters of the icon file name.
            List<LibCollageInfo> info =new ArrayList();
            {
                // love.png, top-left tile with mask l. The corners run (0,0), (1530,0),
                // (1530,1530), (0,1530), which is clockwise on screen because y grows downward.
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-l
                points.add(initCollagePoint(x,y));
                // Each corner goes through initCollagePoint, which returns 1530 for 1530: 1530.0
                // times 1.0 plus 0.5 is 1530.5, and the int cast truncates that back to 1530.
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                // The second argument is 10 for every fixed tile, in the position CreatResList1
                // fills with its round value. The third and fourth take max_pic_margin and
                // padding, which the first constructor both sets to the 20 dp margin.
                info.add(new LibCollageInfo(
                        points,
                       10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            {
                // Bottom-left tile of love.png, mask v. x stays 0 while y starts at 1530, so the
                // square spans y from 1530 to 3060.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-v
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                // Bottom edge of this tile: y = 1530 + 1530 = 3060, the far edge of the whole
                // layout.
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/v.png", this.mContext));
            }
            {
                // Top-right tile, mask o. x = 1530 places it beside the first tile, sharing the
                // edge x = 1530 without overlapping it.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Bottom-right tile, mask e, spanning (1530,1530) to (3060,3060). Together the
                // four tiles of each template cover the square from (0,0) to (3060,3060) with no
                // gap.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            // Every template from this method gets this same name, so getRes("g4_n_5") returns
            // this first one, at position 0.
            String
                    name="g4_n_5";
            // Wraps the four tiles with icon template/love.png. round goes in the pic_margin
            // position and becomes the round radius. idx++ passes 0 and leaves idx at 1.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/love.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 0 in resList, since the first constructor cleared the list just before the
            // call.
            resList.add(item);
        }
        {
            // wish.png, position 1. Masks w and i form the top row and s and h the bottom row;
            // they are added in column order w, s, i, h.
            List<LibCollageInfo> info =new ArrayList();
            {
                // A new points list per tile, so no tile's corners leak into the next one built in
                // this block.
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-w
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/w.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                // y = 1530 moves this tile to the bottom row. With x = 0 it is the bottom-left
                // square, slot index 1.
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                // Mask i at x = 1530, y = 0 becomes slot index 2, the top-right square.
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 1 here and leaves 2 for the next template.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/wish.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // hugs.png, position 2. The top row is h, u and the bottom row is g, s.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                // Top-right corner of the top-left tile: (0 + 1530, 0) = (1530, 0).
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-g
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/g.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            {
                // The bottom-right tile always starts at (1530, 1530), so its far corner is (3060,
                // 3060).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 2 and leaves 3.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/hugs.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 2, after love.png and wish.png.
            resList.add(item);
        }
        {
            // kiss.png, position 3. The top row is k, i and the bottom row is s, s, so mask s.png
            // appears in two slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-k
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/k.png", this.mContext));
            }
            {
                // First use of s.png in this template, at slot index 1, bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                // Second s.png tile, slot index 3. It gets its own LibCollageInfo and corner list
                // even though the mask file repeats.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 3 and leaves 4.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/kiss.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // sexy.png, position 4. The top row is s, e and the bottom row is x, y.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                // Mask x sits at x = 0, y = 1530, the bottom-left square.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-x
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/x.png", this.mContext));
            }
            {
                // Mask e at the top-right: corners (1530,0), (3060,0), (3060,1530), (1530,1530).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-y
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/y.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 4 and leaves 5.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/sexy.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 4. getRes("g4_n_5") still returns position 0, not this template.
            resList.add(item);
        }
        {
            // janu.png, position 5. The top row is j, a and the bottom row is n, u.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-j
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/j.png", this.mContext));
            }
            {
                // Bottom-left mask n. Its x and y locals are scoped to these braces, which is why
                // each tile can declare them again.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-n
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/n.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                // Mask a at the top-right, slot index 2.
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 5 and leaves 6.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/janu.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // diku.png, position 6. The top row is d, i and the bottom row is k, u.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-d
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/d.png", this.mContext));
            }
            {
                // Mask k at the bottom-left: corners (0,1530), (1530,1530), (1530,3060), (0,3060).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-k
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/k.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
               // Mask u fills slot index 3, the bottom-right square.
               info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 6 and leaves 7.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/diku.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // hbby.png, position 7. The top row is h, b and the bottom row is b, y, so b.png is
            // used in two slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                // First b.png tile, at slot index 1, bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-b
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/b.png", this.mContext));
            }
            {
                // Second b.png tile, at slot index 2, top-right, with its own corner list.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-b
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/b.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-y
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/y.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 7 and leaves 8.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/hbby.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 7.
            resList.add(item);
        }
        {
            // prem.png, position 8. The top row is p, r and the bottom row is e, m.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-p
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/p.png", this.mContext));
            }
            {
                // Mask e at x = 0, y = 1530, the bottom-left square.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                // Mask m at the bottom-right. Its far corner is 1530 + 1530 = 3060 on both axes.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-m
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/m.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 8 and leaves 9.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/prem.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // miss.png, position 9. The top row is m, i and the bottom row is s, s, so s.png fills
            // two slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-m
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/m.png", this.mContext));
            }
            {
                // First s.png tile, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                // Second s.png tile, slot index 3, bottom-right.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 9 and leaves 10.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/miss.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 9.
            resList.add(item);
        }
        {
            // cute.png, position 10. The top row is c, u and the bottom row is t, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-c
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/c.png", this.mContext));
            }
            {
                // Mask t at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            {
                // Mask u at the top-right: x = 1530, y = 0.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 10 and leaves 11.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/cute.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // baby.png, position 11. The top row is b, a and the bottom row is b, y, so b.png
            // fills the left column.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-b
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/b.png", this.mContext));
            }
            {
                // Second b.png tile, directly below the first, sharing the edge y = 1530.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-b
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/b.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                // Mask y at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-y
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/y.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 11 and leaves 12.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/baby.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 11.
            resList.add(item);
        }
        {
            // help.png, position 12. The top row is h, e and the bottom row is l, p.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                // Mask l at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-l
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            {
                // Mask e at the top-right, slot index 2.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-p
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/p.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 12 and leaves 13.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/help.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // pray.png, position 13. The top row is p, r and the bottom row is a, y.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-p
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/p.png", this.mContext));
            }
            {
                // Mask a at x = 0, y = 1530.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                // Mask y at the bottom-right: corners (1530,1530), (3060,1530), (3060,3060),
                // (1530,3060).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-y
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/y.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 13 and leaves 14.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/pray.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 13.
            resList.add(item);
        }
        {
            // want.png, position 14. The top row is w, a and the bottom row is n, t.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-w
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/w.png", this.mContext));
            }
            {
                // Mask n at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-n
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/n.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                // Mask t at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 14 and leaves 15.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/want.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // good.png, position 15. The top row is g, o and the bottom row is o, d, so o.png
            // fills two diagonal slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-g
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/g.png", this.mContext));
            }
            {
                // First o.png tile, at the bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Second o.png tile, at the top-right: x = 1530, y = 0.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-d
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/d.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 15 and leaves 16.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/good.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 15.
            resList.add(item);
        }
        {
            // cool.png, position 16. The top row is c, o and the bottom row is o, l, again with
            // o.png in both diagonal slots 1 and 2.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-c
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/c.png", this.mContext));
            }
            {
                // o.png at slot index 1, bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Mask l at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-l
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 16 and leaves 17.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/cool.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // gift.png, position 17. The top row is g, i and the bottom row is f, t.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-g
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/g.png", this.mContext));
            }
            {
                // Mask f at x = 0, y = 1530, the bottom-left square.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-f
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/f.png", this.mContext));
            }
            {
                // Mask i at the top-right: corners (1530,0), (3060,0), (3060,1530), (1530,1530).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 17 and leaves 18.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/gift.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 17.
            resList.add(item);
        }
        {
            // hero.png, position 18. The top row is h, e and the bottom row is r, o.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                // Mask r at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                // Mask o at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 18 and leaves 19.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/hero.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // like.png, position 19. The top row is l, i and the bottom row is k, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-l
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            {
                // Mask k at the bottom-left square, y from 1530 to 3060.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-k
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/k.png", this.mContext));
            }
            {
                // Mask i at the top-right, slot index 2.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 19 and leaves 20.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/like.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 19.
            resList.add(item);
        }
        {
            // live.png, position 20. The top row is l, i and the bottom row is v, e, reusing three
            // masks from love.png in other slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-l
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            {
                // Mask v at the bottom-left, the same slot it takes in love.png.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-v
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/v.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                // Mask e at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 20 and leaves 21.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/live.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // maaa.png, position 21. The top row is m, a and the bottom row is a, a, so a.png
            // fills three of the four slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-m
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/m.png", this.mContext));
            }
            {
                // First a.png tile, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                // Second a.png tile, slot index 2, top-right.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                // Third a.png tile, slot index 3. Each one still gets its own LibCollageInfo.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 21 and leaves 22.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/maaa.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // life.png, position 22. The top row is l, i and the bottom row is f, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-l
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/l.png", this.mContext));
            }
            {
                // Mask f at x = 0, y = 1530.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-f
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/f.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                // Mask e at the bottom-right, far corner (3060, 3060).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 22 and leaves 23.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/life.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 22.
            resList.add(item);
        }
        {
            // ring.png, position 23. The top row is r, i and the bottom row is n, g.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                // Mask n at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-n
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/n.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                // Mask g at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-g
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/g.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 23 and leaves 24.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/ring.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // seek.png, position 24. The top row is s, e and the bottom row is e, k, so e.png
            // fills slots 1 and 2.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                // First e.png tile, at the bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                // Second e.png tile, at the top-right: x = 1530, y = 0.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-k
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/k.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 24 and leaves 25.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/seek.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 24.
            resList.add(item);
        }
        {
            // soft.png, position 25. The top row is s, o and the bottom row is f, t.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                // Mask f at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-f
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/f.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Mask t at the bottom-right: corners (1530,1530), (3060,1530), (3060,3060),
                // (1530,3060).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 25 and leaves 26.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/soft.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // wife.png, position 26. The top row is w, i and the bottom row is f, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-w
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/w.png", this.mContext));
            }
            {
                // Mask f at x = 0, y = 1530.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-f
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/f.png", this.mContext));
            }
            {
                // Mask i at the top-right, slot index 2.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-i
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/i.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 26 and leaves 27.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/wife.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 26.
            resList.add(item);
        }
        {
            // move.png, position 27. The top row is m, o and the bottom row is v, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-m
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/m.png", this.mContext));
            }
            {
                // Mask v at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-v
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/v.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Mask e at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 27 and leaves 28.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/move.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // just.png, position 28. The top row is j, u and the bottom row is s, t.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-j
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/j.png", this.mContext));
            }
            {
                // Mask s at the bottom-left square, y from 1530 to 3060.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-s
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/s.png", this.mContext));
            }
            {
                // Mask u at the top-right, slot index 2.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 28 and leaves 29.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/just.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 28.
            resList.add(item);
        }
        {
            // hope.png, position 29. The top row is h, o and the bottom row is p, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                // Mask p at x = 0, y = 1530.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-p
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/p.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-o
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/o.png", this.mContext));
            }
            {
                // Mask e at the bottom-right, slot index 3.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 29 and leaves 30.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/hope.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // date.png, position 30. The top row is d, a and the bottom row is t, e.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-d
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/d.png", this.mContext));
            }
            {
                // Mask t at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            {
                // Mask a at the top-right: corners (1530,0), (3060,0), (3060,1530), (1530,1530).
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-a
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/a.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 30 and leaves 31.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/date.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 30.
            resList.add(item);
        }
        {
            // free.png, position 31. The top row is f, r and the bottom row is e, e, so e.png
            // fills both bottom slots.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-f
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/f.png", this.mContext));
            }
            {
                // First e.png tile, at the bottom-left.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                // Second e.png tile, at the bottom-right, sharing the edge x = 1530 with the
                // first.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-e
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/e.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 31 and leaves 32.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/free.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            resList.add(item);
        }
        {
            // hurt.png, position 32, the last template. The top row is h, u and the bottom row is
            // r, t.
            List<LibCollageInfo> info =new ArrayList();
            {
                List<LibCollagePoint> points =new ArrayList<>();
                int
                        x=0;
                int
                        y=0;
                //-h
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/h.png", this.mContext));
            }
            {
                // Mask r at the bottom-left, slot index 1.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=0;
                int
                        y=1530;
                //-r
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/r.png", this.mContext));
            }
            {
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=0;
                //-u
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/u.png", this.mContext));
            }
            {
                // Mask t at the bottom-right, the last of the 132 tiles built by this method.
                List<LibCollagePoint> points=new ArrayList<>();
                int
                        x=1530;
                int
                        y=1530;
                //-t
                points.add(initCollagePoint(x,y));
                points.add(initCollagePoint(x+1530,y));
                points.add(initCollagePoint(x+1530,y+1530));
                points.add(initCollagePoint(x,y+1530));
                info.add(new LibCollageInfo(
                        points,
                        10,
                        max_pic_margin,
                        padding,
                        "template/t.png", this.mContext));
            }
            String
                    name="g4_n_5";
            // idx++ passes 32 and leaves 33, which is returned below when idx started at 0.
            TemplateRes item=initAssetItem(
                    name,
                    WBImageRes.FitType.TITLE,
                    "template/hurt.png",
                    info,
                    round,
                    idx++,
                    max_pic_margin
            );
            // Position 32, so resList now holds 33 entries.
            resList.add(item);
        }
        // Returns the starting idx plus 33, one increment per template appended above.
        return idx;
    }

    /**
     * Turns integer coordinates into a LibCollagePoint whose original point holds the rounded
     * values. The scale is 1.0, so non-negative inputs up to 2^24 come back unchanged. Above that,
     * float rounding can change them, e.g. 16777217 becomes 16777216. A negative input such as -3
     * gives -2.5, which the int cast truncates toward zero to -2.
     */
    protected LibCollagePoint initCollagePoint(int x, int y)
    {
        // Scale applied to both axes. At 1.0 the multiplication leaves each value as it is.
        float
        components=1.0f;
        // Adding 0.5 before the cast rounds halves up for non-negative values, because the cast
        // truncates toward zero: 1530.0 gives 1530.5, then 1530.
        x=(int)((float)x*(components*1.0f)+0.5f);
        // Same rounding for y, so 3060 stays 3060.
        y=(int)((float)y*(components*1.0f)+0.5f);
        // Logs every converted point at error level under the tag new x y, e.g. 1530..3060. The
        // first constructor alone produces 33 × 4 × 4 = 528 such lines.
        Log.e("new x y",x+".."+y);
        LibCollagePoint
                p =new LibCollagePoint();
        // Only the original point is set on the new LibCollagePoint.
        p.setOriPoint(
                new Point(
                        x,
                        y));
        return p;
    }

    /**
     * Returns false for every path, including null, without reading the argument.
     */
    @Override
    public boolean isRes(String path) {
        return false;
    }

    /**
     * Backing list for every lookup. Although declared last, its initializer runs before either
     * constructor body, so the clear() and add() calls there find a ready, empty ArrayList. It is
     * never reassigned, and entries are appended in build order, which fixes the positions
     * getRes(int) uses.
     */
    private List<TemplateRes> resList = new ArrayList<>();
}
