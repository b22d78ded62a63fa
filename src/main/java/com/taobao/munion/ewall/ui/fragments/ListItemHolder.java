/*
 * Holds the views of one list row and fills them from a Product. createView inflates the row and
 * stores the holder as its tag. bind sets the title and price, attaches an ItemClickListener for
 * the current item, clears the old bitmap and starts the image load with the session's sid.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.view.handler.UMEWallPromoter;
import com.umeng.newxp.view.handler.utils.c;
import com.taobao.munion.model.Product;
import com.taobao.munion.model.ReportParams;

public class ListItemHolder {

    public ListItemHolder(EWallPageFragment fragment) {
        this.fragment = fragment;
    }

    public View createView(Context context) {
        this.context = context;
        itemView = View.inflate(context, com.umeng.newxp.view.handler.ewall.c.d(context), null);
        imageView = (ImageView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.F(context));
        titleView = (TextView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.o(context));
        priceView = (TextView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.y(context));
        itemView.setTag(this);
        return itemView;
    }

    /**
     * extra must hold the image loader, a boxed Integer position and the ReportParams at indexes 0
     * to 2.
     */
    public void bind(Product feed, Object... extra) {
        final c imageLoader = (c)extra[0];
        int pos = (Integer)extra[1];
        ReportParams params = (ReportParams)extra[2];

        imageView.setTag(feed.imageUrl);

        double price = (feed.discountPrice > 0 ? feed.discountPrice : feed.price);

        // For example, 250000 gives 250, then 25.0, shown as 25.0万. Prices up to 100000 show as a
        // double, so a price of 0 or less becomes 0.0.
        if (price > 100000) {
            // Show large prices in units of ten thousand with one decimal
            float feedPrice = (float)((int)(price / 1000)) / 10;

            String nPrice = feedPrice + "万";
            priceView.setText(nPrice);
        }
        else {
            priceView.setText("" + (price > 0 ? price : 0));
        }

        UMEWallPromoter promoter = (UMEWallPromoter)Promoter.getPromoterFromJson(feed.promoterJson, UMEWallPromoter.class);
        // A new listener is made on every bind, so a recycled row never keeps the previous item's
        // click target.
        itemView.setOnClickListener(new ItemClickListener(ListItemHolder.this, promoter, pos, params, feed));

        titleView.setText(feed.title);

        imageView.setImageBitmap(null);

        imageView.setTag(feed.imageUrl);

        imageLoader.a(feed.imageUrl, imageView, fragment.session.getSid());
    }

    View itemView;
    TextView priceView;
    TextView titleView;
    ImageView imageView;
    final EWallPageFragment fragment;
    Context context;

}
