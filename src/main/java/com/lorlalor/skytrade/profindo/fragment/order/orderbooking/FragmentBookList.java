/*
 * Shows a two-column list: a RecyclerView of codes and a RecyclerView of content that sits inside
 * a horizontal scroll view. onCreate builds both adapters once and gives each 25
 * default-constructed Stock objects. onCreateView inflates the layout, binds the views through
 * ButterKnife, wires both lists and passes them to RecyclerViewHelper.syncScrollEvent, and
 * onDestroyView unbinds. A scroll listener shows or hides a left and a right arrow image according
 * to the horizontal position. On every resume a stored flag is checked, and an account dialog is
 * shown when no PIN has been entered.
 */
package com.lorlalor.skytrade.profindo.fragment.order.orderbooking;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.BookListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CodeGTCOrderListRecyclerAdapter;
import com.lorlalor.skytrade.profindo.dialog.DialogAccount;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookList extends BaseFragment {

    /**
     * These fields are package-private because the ViewBinder in this package assigns them
     * directly. They are null outside the span from onCreateView to onDestroyView.
     */
    RecyclerView rvCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    private CodeGTCOrderListRecyclerAdapter codeGTCOrderListRecyclerAdapter;
    private BookListRecyclerAdapter bookListRecyclerAdapter;
    private DialogAccount dialogAccount;

    public static FragmentBookList newInstance() {
        return new FragmentBookList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are built in onCreate rather than in onCreateView, so the same adapters and
        // their items are reused when the view is destroyed and created again.
        codeGTCOrderListRecyclerAdapter = new CodeGTCOrderListRecyclerAdapter();
        bookListRecyclerAdapter = new BookListRecyclerAdapter();
        codeGTCOrderListRecyclerAdapter.addObjects(getDummy());
        bookListRecyclerAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list, container, false);
        ButterKnife.bind(this, view);
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
                // The left arrow hides only at the leftmost position, where x is 0.
                imgScrollLeft.setVisibility(currentX == 0 ? View.GONE : View.VISIBLE);

                // diff is the largest possible scroll offset. For content 900 px wide in a 600 px
                // viewport it is 300, so the right arrow hides exactly when currentX reaches 300.
                // The scroll view's first child is taken to be the scrolled content.
                int diff = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(currentX == diff ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeGTCOrderListRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(bookListRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // This runs after both lists have their layout managers and adapters set.
        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);

        return view;
    }

    private List<Stock> getDummy() {
        List<Stock> stocks = new ArrayList<>();
        int counter = 0;
        while (counter < 25) {
            stocks.add(new Stock());
            counter++;
        }
        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private boolean checkIfPinEntered() {
        // Hawk returns the given default of false when the key was never stored, so a fresh
        // install counts as no PIN entered.
        Boolean isPinEntered = Hawk.get("is_pin_entered", false);
        if (!isPinEntered) {
            showAccountDialog();
            return false;
        }
        return true;
    }

    /**
     * Builds and shows a new DialogAccount unless the previous one is still showing.
     */
    private void showAccountDialog() {
        // dialogAccount is null before the first call. The isShowing check stops a second dialog
        // from opening on top of a visible one.
        if (dialogAccount == null || !dialogAccount.isShowing()) {
            dialogAccount = new DialogAccount(getContext());
            dialogAccount.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen without a PIN brings the dialog
        // up again.
        checkIfPinEntered();
    }

}
