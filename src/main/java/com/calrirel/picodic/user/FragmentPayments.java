/*
 * Lists the user's purchases. Product ids stored in the local "payment" table are mapped to
 * Product objects and shown in a RecyclerView through SkuButtonAdapter. A floating button is wired
 * to ColorClickListener, and a hint line states how the user signed in, quoting the Google email
 * or the phone number. The database query runs synchronously in onViewCreated.
 */
package com.calrirel.picodic.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SkuButtonAdapter;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.UserDbHelper;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.Product;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentPayments extends BaseLayoutFragment {
    SkuButtonAdapter skuAdapter;
    RecyclerView rvPayments;
    int deviceWidth;
    @Override
    public int getLayout() {
        return R.layout.fragment_profile_payments;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleActivity(getString(R.string.payments));
        this.rvPayments = view.findViewById(R.id.rvPayments);
        FragmentActivity context= getActivity();
        FragmentActivity activity= getActivity();
        // load the purchased products recorded in the local payment table
        ArrayList<Product> products = new ArrayList<>();
        // Each row's productId is resolved with Sy.findProductById. Ids with no match are skipped,
        // and repeated rows add the same product again. The cursor and helper are closed right
        // after the loop, before the adapter is built.
        SQLiteOpenHelper helper = new UserDbHelper(activity, 4);
        Cursor cursor = helper.getReadableDatabase()
                .query("payment", new String[]{"productId"}, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Product product = Sy.findProductById(cursor.getString(0));
                if (product != null) {
                    products.add(product);
                }
            }
        }
        cursor.close();
        helper.close();
        skuAdapter = new SkuButtonAdapter(context, products,false);

        rvPayments.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets an empty-state layout and the list it belongs to. The product list is
        // empty when the table has no rows or when no stored id matches a product.
        skuAdapter.setEmptyView(R.layout.view_empty_sku,rvPayments);
        rvPayments.setHasFixedSize(true);

        rvPayments.setAdapter(skuAdapter);
        rvPayments.setNestedScrollingEnabled(false);
        ExtendedFloatingActionButton btnShop=view.findViewById(R.id.btnShop);
        PhoneticTextHelper.applyFont(getActivity(),btnShop,14,false);
        btnShop.setOnClickListener(new ColorClickListener(26,this));
        TextView txthint =view.findViewById(R.id.lblhint);
        User user = ErrorLogger.getUser(getActivity());
        // Google users see their email in the added line and everyone else sees their phone
        // number. Either value fills the %1$s slot, and a null value would print as "null".
        if(user.AuthType==User.RegisterType_GoogleSignIn)
        {
            txthint.setText(getString(R.string.hint_profile_payment)+String.format(Locale.ENGLISH,"\n\u0634\u0645\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u062d\u0633\u0627\u0628 \u06af\u0648\u06af\u0644 (%1$s) \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u06cc\u062f.",user.Email));
        }
        else
        {
            txthint.setText(getString(R.string.hint_profile_payment)+String.format(Locale.ENGLISH,"\n\u0634\u0645\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u062d\u0633\u0627\u0628 \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 (%1$s) \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u06cc\u062f.",user.Phone));

        }
    }

}
