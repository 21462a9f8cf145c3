/*
 * Clicks each item of a ViewTemplateBottomBar and checks three things: the listener receives one
 * TemplateBottomItem per click, in click order; only the last clicked item's text takes the
 * selector colour; and the brush item stays hidden.
 */
package com.rs.a3dcollage.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


import com.rs.a3dcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewTemplateBottomBarTest {

    @Test
    public void eachItemSendsItsOwnTypeAndIsHighlighted() {
        Context context = RuntimeEnvironment.getApplication();
        ViewTemplateBottomBar bar = new ViewTemplateBottomBar(context);
        int[] ids = {R.id.ly_template, R.id.ly_adjust, R.id.ly_bg, R.id.ly_label, R.id.ly_common,
                R.id.ly_frame, R.id.ly_reset, R.id.ly_lens, R.id.ly_sticker};

        bar.findViewById(R.id.ly_frame).performClick(); // no listener yet: nothing, no highlight
        assertEquals(context.getColor(R.color.iconColor), ((TextView) bar.findViewById(R.id.txtFrame)).getCurrentTextColor());

        final List<ViewTemplateBottomBar.TemplateBottomItem> got = new ArrayList<>();
        bar.setOnTemplateBottomBarItemClickListener(got::add);
        // Clicking all nine in this order makes Sticker the last click, so txtSticker is
        // highlighted and txtFrame, clicked earlier, is back to iconColor.
        for (int id : ids) bar.findViewById(id).performClick();

        // A null local of the declared type is enough to read its static constants, because Java
        // resolves static member access by the declared type without dereferencing the reference.
        ViewTemplateBottomBar.TemplateBottomItem T = null;
        assertEquals(Arrays.asList(T.Template, T.Adjust, T.Background, T.label, T.Common,
                T.Frame, T.reset, T.Lens, T.Sticker), got);
        assertEquals(context.getColor(R.color.selectorColor), ((TextView) bar.findViewById(R.id.txtSticker)).getCurrentTextColor());
        assertEquals(context.getColor(R.color.iconColor), ((TextView) bar.findViewById(R.id.txtFrame)).getCurrentTextColor());
        assertEquals(View.GONE, bar.findViewById(R.id.ly_brush).getVisibility());
    }
}
