/*
 * Shows a screen titled "Corporate Action News" whose only action is closing through the header
 * view. onCreate binds the views, reads an optional News object from the "news" extra, and makes
 * the activity the click listener for the header view.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.model.News;

public class ActCorporateNewsDetail extends BaseCompatActivity implements View.OnClickListener {

    @Bind(R.id.btn_refresh) LinearLayout btnClose;
    @Bind(R.id.txt_title) TextView txtTitle;

    private News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_news_detail);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Without extras, news stays null and the screen still opens.
        if(extras != null){
            news = (News) extras.get("news");
        }

        btnClose.setOnClickListener(this);

        txtTitle.setText("Corporate Action News");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The header view is the only id handled, and it closes the activity.
            case R.id.btn_refresh :
                closeActivity();
                break;
        }
    }

}
