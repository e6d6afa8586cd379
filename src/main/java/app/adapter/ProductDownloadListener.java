/*
 * Handles a tap on a product's check view. It first opens the product's download URL with an
 * ACTION_VIEW intent through the adapter's context, then posts the product id to the backend. Both
 * steps run on every tap, in that order, and both callbacks of the post are empty, so its outcome
 * changes nothing on screen.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvalia.temanprima.bean.ProductModel;

import org.json.JSONObject;

import app.network.ApiClient;

public class ProductDownloadListener implements View.OnClickListener {

    public final ProductModel product;
    public final ProductAdapter adapter;

    public ProductDownloadListener(ProductAdapter adapter, ProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        String downloadUrl = product.getDownloadUrl();
        // Uri.parse does no validation: a malformed string still gives a Uri, and any failure
        // shows up only when the activity is started.
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // If no app can handle the link, nothing opens and the report below is still sent.
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        // The request body is a one-field JSON object. For product id 12 it is serialized by Gson
        // as {"product_id":12}.
        JsonObject param = new JsonObject();
        param.addProperty("product_id", product.getId());
        ApiClient.post("/basic/save_recommend_product_pv_uv", new Gson().toJson(param), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onError(String errMsg) {
            }
        }, false);
    }
}
