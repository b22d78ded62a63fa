/*
 * Holds the views of one grid cell and fills them from a Product. createView inflates the cell,
 * finds the image, price and sales views, and stores the holder as the cell's tag for reuse. bind
 * formats price and monthly sales, attaches a GoodsClickListener for the current item and starts
 * the image load with the session's sid.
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

public class GridItemHolder {

    View itemView;
    ImageView imageView;
    TextView priceView;
    TextView salesView;
    final EWallPageFragment fragment;
    Context context;

    protected GridItemHolder(EWallPageFragment fragment) {
        this.fragment = fragment;
    }

    protected View createView(Context context) {
        this.context = context;
        itemView = View.inflate(context, com.umeng.newxp.view.handler.ewall.c.K(context), null);
        imageView = (ImageView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.F(context));
        priceView = (TextView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.y(context));
        salesView = (TextView)itemView.findViewById(com.umeng.newxp.view.handler.ewall.c.w(context));
        itemView.setTag(this);
        return itemView;
    }

    /**
     * extra must hold the image loader, a boxed Integer position and the ReportParams at indexes 0
     * to 2; a missing or wrongly typed entry throws.
     */
    public void bind(Product feed, Object... extra) {
        final c imageLoader = (c)extra[0];
        int pos = (Integer)extra[1];
        ReportParams params = (ReportParams)extra[2];

        imageView.setTag(feed.imageUrl);

        double price = feed.discountPrice > 0 ? feed.discountPrice : feed.price;

        // A positive discount price takes priority over the list price. Example: 123456 / 1000 =
        // 123.456, truncated to 123, divided by 10 gives 12.3, shown as 12.3万.
        if (price > 100000) {

            // Show large prices in units of ten thousand with one decimal
            float nPrice = (float)((int)(price / 1000)) / 10;

            priceView.setText(nPrice + "万");
        }
        else {
            // The conditional is typed double, so 50 shows as 50.0 and a price of zero or less
            // shows as 0.0.
            priceView.setText("" + (price > 0 ? price : 0));
        }

        // Sales above 10000 use the same one-decimal form: 25678 becomes 25, then 2.5, inside the
        // 月销…万笔 text.
        if (feed.monthlySales > 10000) {
            float sales = (float)((int)(feed.monthlySales / 1000)) / 10;
            salesView.setText("月销" + sales + "万笔");
        }
        else {
            salesView.setText("月销" + feed.monthlySales + "笔");
        }
        imageView.setImageBitmap(null);

        UMEWallPromoter promoter = (UMEWallPromoter)Promoter.getPromoterFromJson(feed.promoterJson, UMEWallPromoter.class);
        itemView.setOnClickListener(new GoodsClickListener(this, promoter, pos, params,
                feed));

        imageView.setTag(feed.imageUrl);

        imageLoader.a(feed.imageUrl, imageView, fragment.session.getSid());
    }
}
