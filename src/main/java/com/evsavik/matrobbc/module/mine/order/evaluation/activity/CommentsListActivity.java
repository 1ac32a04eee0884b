/*
 * Shows a product's reviews in a paged pull-to-refresh list, with the average score and the
 * good-review rate above it. The goods id comes from the intent. onInitData shows a loading dialog
 * and fetches page 1. After that, the refresh callback resets mPageNumber and the load-more
 * callback raises it before each calls selectData. selectData asks CommentListPresenter for that
 * page. In the callback, page 1 replaces the adapter rows and refreshes the header, later pages
 * append, and load-more is switched off once the page shown equals the total page count.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentListBean;
import com.evsavik.matrobbc.module.mine.order.evaluation.presenter.CommentListPresenter;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 评价列表
 */
public class CommentsListActivity extends BaseActivity {
    @BindView(R.id.ratingbar_commentlist)
    MaterialRatingBar ratingbarCommentlist;
    @BindView(R.id.tv_commentlist_result)
    TextView tvCommentlistResult;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.ll_commentlist_rate)
    LinearLayout llCommentlistRate;
    /**
     * Divider that is shown and hidden together with the rating header in showEmpyt.
     */
    @BindView(R.id.view_divide)
    View view;
    private String mGoodsId;

    private CommonAdapter<CommentListBean.PageBean.ListBean> mAdapter;
    /**
     * Starts as the adapter's initial list; each response reassigns this field to that page's list
     * alone, so it never holds more than the latest page.
     */
    private List<CommentListBean.PageBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested: refresh resets it to 1, load-more raises it,
     * and a failed later page steps it back.
     */
    private int mPageNumber = 1;

    private CommentListPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_comments;
    }

    @Override
    protected void onInitView() {
        mPresenter = new CommentListPresenter(CommentsListActivity.this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("商品评价");
        tl.backShow(true);
        mGoodsId=getIntent().getStringExtra("goodsId");
        recyclerView.setHasFixedSize(true);
        // 设置layoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        // 设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        mAdapter = new CommonAdapter<CommentListBean.PageBean.ListBean>(mContext, R.layout.item_comment, mList, 1) {
            @Override
            public void convert(ViewHolder holder, CommentListBean.PageBean.ListBean bean) {
                ImageView headImg = holder.getView(R.id.head_img);
                ImageUtils.loadHeader(mContext, bean.getCustomerHeadPic(), headImg);
                TextView nameTv = holder.getView(R.id.nick_name_tv);
                nameTv.setText(bean.getCustomerNickname());
                MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.ratingbar_commentlist);
                float rate = bean.getScore();
                ratingBar.setRating(rate);
                TextView timeTv = holder.getView(R.id.comment_time);
                timeTv.setText(bean.getPublishTime());
                TextView spec = holder.getView(R.id.comment_spec);
                spec.setText(bean.getSpecs());
                TextView content = holder.getView(R.id.comment_content);
                content.setText(bean.getContent());
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingMoreEnabled(true);//设置是否可以上拉加载
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which the callback treats as a full
                // replacement.
                mPageNumber = 1;
                selectData(mPageNumber);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; failed() undoes this if the page does not
                // arrive.
                mPageNumber++;
                selectData(mPageNumber);
            }
        });
    }

    @Override
    protected void onInitData() {
        showProgressDialogCancel(getString(R.string.loading), dialog -> {
        });
        selectData(mPageNumber);
    }

    private void selectData(final int pageNumber) {
        // The callback uses the captured pageNumber, not mPageNumber, to decide between replacing
        // and appending.
        mPresenter.comments(mGoodsId, pageNumber, 30, null, new MyCallBack<BaseBean<CommentListBean>>() {
            @Override
            public void callback(BaseBean<CommentListBean> obj) {
                // The dialog is closed first so that it goes away on every success path, including
                // an empty page.
                dismissProgressDialog();
                CommentsListActivity.this.mList = obj.getData().getPage().getList();
                if (mList.size() > 0) {
                    // Also brings the list back after an earlier empty first page had hidden it.
                    showEmpyt(false);
                    if (mList.size() < 1) {
                        recyclerView.refreshComplete();
                    } else {
                        //总页数
                        int totalPage;
                        //当前页码
                        int curPage = pageNumber;
                        // Only page 1 updates the header, putting the average score on the rating
                        // bar and the good-review rate into the rating string, before setData
                        // replaces all rows.
                        if (1 == curPage) {
                            ratingbarCommentlist.setRating(obj.getData().getAvgScore());
                            tvCommentlistResult.setText(String.format(getResources().getString(R.string.rating), obj.getData().getGoodRate()));
                            mAdapter.setData(mList);
                            recyclerView.refreshComplete();
                        } else {
                            if (mList.size() > 0) {
                                // Later pages are added after the rows already shown, because the
                                // adapter keeps the earlier pages even though mList does not.
                                mAdapter.addData(mList);
                                recyclerView.loadMoreComplete();
                            } else {
                                mAdapter.notifyDataSetChanged();
                                recyclerView.loadMoreComplete();
                            }
                        }
                        // Load-more stops only on an exact match; with totalPage 3, curPage 3 sets
                        // no more, while curPage 2 leaves it on.
                        totalPage = obj.getData().getPage().getTotalPage();
                        if (totalPage == curPage) {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    // An empty first page switches to the empty view. Any empty page completes both
                    // the refresh and load-more indicators.
                    if (1 == pageNumber) {
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean obj) {
                // A failed request dismisses the dialog, completes the indicators and steps the
                // page number back so the same page is requested again.
                dismissProgressDialog();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Pages at or below 1 are not stepped back, so the number never drops under 1. A
                // failed page 3 leaves mPageNumber at 2, and the next load-more asks for 3 again.
                if (pageNumber > 1) {
                    mPageNumber = pageNumber - 1;
                }
            }
        });
    }

    /**
     * 显示空页面
     */
    private void showEmpyt(boolean isShow) {
        // true hides the list, the rating header and the divider and shows the empty image and
        // message; false shows those three again and hides the empty image and text.
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("暂时没有评价哦！");
            recyclerView.setVisibility(View.GONE);
            llCommentlistRate.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            llCommentlistRate.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
