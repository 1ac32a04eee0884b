/*
 * A three-level category browser. A left list shows top categories, a right list shows the
 * second-level groups of the selected one, and each group holds a nested list of entries that open
 * search, goods detail or promotion screens. init fetches the tree through CategoryPresenter on
 * the first resume, on reload or on a "refresh" event, selects the first top category and builds
 * the right list. Selection is a flag on each top bean: binding the selected row replaces
 * catebarvosBeans and rebuilds the right adapter. Binding each group sets recyclerView, emptyTv
 * and catebarvosChildBeans, which initCatebarvosChild reads straight away.
 */
package com.evsavik.matrobbc.module.categories.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.categories.bean.CategoryBean;
import com.evsavik.matrobbc.module.categories.presenter.CategoryPresenter;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class CategoriesFragment extends BaseFragment {
    @BindView(R.id.catebars_recycler_view)
    XRecyclerView catebarsRecyclerView;

    @BindView(R.id.catebarvos_recycler_view)
    XRecyclerView catebarvosRecyclerView;

    /**
     * Replaced by the presenter's list in init and handed to catebarsAdapter through setData.
     */
    private List<CategoryBean.ListBean> catebarsBeans = new ArrayList<>();
    private CommonAdapter<CategoryBean.ListBean> catebarsAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<CategoryBean.ListBean.ChildrenBeanX> catebarvosBeans = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Scratch fields for the nested list: convert sets them per group just before
     * initCatebarvosChild reads them, so afterwards they refer to the last group bound.
     */
    private XRecyclerView recyclerView;
    private TextView emptyTv;
    private List<CategoryBean.ListBean.ChildrenBeanX.ChildrenBean> catebarvosChildBeans = new ArrayList<>();
    private CategoryPresenter presenter;

    /**
     * Set by initCatebarvos, so onResume keeps fetching only until the right list has been built
     * once.
     */
    private boolean isSuccess = false;//是否已经初始化

    @BindView(R.id.query)
    TextView query;

    @Override
    protected void onInitView(View rootView) {
        presenter = new CategoryPresenter(this);

        catebarsRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        catebarsRecyclerView.setLayoutManager(mLayoutManager);
        catebarsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        catebarsRecyclerView.setPullRefreshEnabled(false);
        catebarsRecyclerView.setLoadingMoreEnabled(false);
        catebarsAdapter = new CommonAdapter<CategoryBean.ListBean>(mContext, R.layout.item_catebar, catebarsBeans, 1) {
            @Override
            public void convert(ViewHolder holder, CategoryBean.ListBean bean) {
                final TextView titleTv = holder.getView(R.id.title_tv);
                titleTv.setText(bean.getName());
                View view = holder.getView(R.id.sign_view);
                // Binding the selected row has a side effect: it swaps in that category's children
                // and rebuilds the right list, each time that row is bound.
                if (bean.isSelect()) {
                    view.setBackgroundColor(getResources().getColor(R.color.C0A369));
                    titleTv.setTextColor(getResources().getColor(R.color.c333333));
                    catebarvosBeans = bean.getChildren();
                    initCatebarvos();
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                    titleTv.setTextColor(getResources().getColor(R.color.c666666));
                }
            }
        };
        catebarsRecyclerView.setAdapter(catebarsAdapter);

        catebarsAdapter.setOnItemClickListener(new OnItemClickListener<CategoryBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CategoryBean.ListBean o, int position) {
                // position 包含列表头部，需减 1
                catebarsBeans.get(position - 1).setSelect(true);
                // Example: tapping the third row gives position 3, so index 2 is selected and
                // every other index is cleared; the refresh rebinds the rows, and the selected one
                // rebuilds the right list. With only one category the loop never refreshes.
                for (int i = 0; i < catebarsBeans.size(); i++) {
                    if (i != position - 1) {
                        catebarsBeans.get(i).setSelect(false);
                        catebarsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CategoryBean.ListBean o, int position) {
                return false;
            }
        });


        // The query field only opens the search screen; no text is passed along.
        query.setOnClickListener(view -> startActivity(new Intent(mContext, SearchGoodActivity.class)));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSuccess) {
            init();
        }
    }

    private void initCatebarvos() {
        isSuccess = true;
        catebarvosRecyclerView.setHasFixedSize(true);
        // Reassigns the shared field to the right list's manager; the left list keeps the instance
        // it was already given.
        mLayoutManager = new LinearLayoutManager(mContext);
        catebarvosRecyclerView.setLayoutManager(mLayoutManager);
        catebarvosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        catebarvosRecyclerView.setPullRefreshEnabled(false);
        catebarvosRecyclerView.setLoadingMoreEnabled(false);
        // A new adapter is made on each call, over whatever list catebarvosBeans refers to at that
        // moment.
        CommonAdapter<CategoryBean.ListBean.ChildrenBeanX> catebarvosAdapter =
                new CommonAdapter<CategoryBean.ListBean.ChildrenBeanX>(mContext, R.layout.item_catebarvos, catebarvosBeans, 1) {
                    @Override
                    public void convert(ViewHolder holder, CategoryBean.ListBean.ChildrenBeanX bean) {
                        TextView titleTv = holder.getView(R.id.catebarvos_title);
                        titleTv.setText(bean.getName());
                        recyclerView = holder.getView(R.id.recycler_view);
                        // These three fields must be set before initCatebarvosChild runs, since it
                        // reads them instead of taking arguments.
                        catebarvosChildBeans = bean.getChildren();
                        emptyTv = holder.getView(R.id.tv_empty_data_context);
                        initCatebarvosChild();
                    }
                };
        catebarvosRecyclerView.setAdapter(catebarvosAdapter);

        catebarvosAdapter.setOnItemClickListener(new OnItemClickListener<CategoryBean.ListBean.ChildrenBeanX>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CategoryBean.ListBean.ChildrenBeanX o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CategoryBean.ListBean.ChildrenBeanX o, int position) {
                return false;
            }
        });
    }

    private void initCatebarvosChild() {
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The empty view appears when a group has no entries.
        recyclerView.setEmptyView(emptyTv);
        CommonAdapter<CategoryBean.ListBean.ChildrenBeanX.ChildrenBean> catebarvosChildAdapter =
                new CommonAdapter<CategoryBean.ListBean.ChildrenBeanX.ChildrenBean>(mContext, R.layout.item_cate_info, catebarvosChildBeans, 1) {
                    @Override
                    public void convert(final ViewHolder holder, final CategoryBean.ListBean.ChildrenBeanX.ChildrenBean bean) {

                        LinearLayout layout = holder.getView(R.id.cate_info_layout);
                        // Copied into a final local so the click listener can read it.
                        final int type = bean.getType();
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //拼接ids
                                String ids = "";
                                // Joins the entry ids with commas and drops the last comma: ids 7
                                // and 9 give "7,9"; with no ids the string stays empty.
                                for (int i = 0; i < bean.getDataX().size(); i++) {
                                    ids += bean.getDataX().get(i).getId() + ",";
                                }
                                if (bean.getDataX().size() > 0) {
                                    ids = ids.substring(0, ids.length() - 1);
                                }
                                //4:促销活动;5:单品详情;1、2、3:搜索

                                if (type > 0 && type < 5 && type != 4 && type != 3) {
                                    startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("type", type + "").putExtra("id", ids));
                                }
                                if (type == 5) {
                                    // Type 5 passes the joined ids as the goods id, and type 4
                                    // passes them as the promotion page id; any other type opens
                                    // nothing.
                                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", ids));

                                }
                                if (type == 4) {
                                    startActivity(new Intent(mContext, PromotionActivity.class).putExtra("pageId", ids + ""));
                                }
                                if (type == 3) {
                                    startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("type", type + "").putExtra("id", ids));
                                }
                            }
                        });
                        TextView titleTv = holder.getView(R.id.cate_name_tv);
                        titleTv.setText(bean.getName());
                        ImageView img = holder.getView(R.id.cate_img);
                        // Appends an image-process query asking for a resize to width 248 before
                        // loading the head picture.
                        ImageUtils.loadImage(mContext, bean.getHeadPic() + "?x-image-process=image/resize,w_248", img);
                    }
                };
        recyclerView.setAdapter(catebarvosChildAdapter);
        // Closes the loading dialog opened by init; this runs for every group bound.
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onNetReload(View v) {
        // Retries the full fetch from the load-failure page.
        init();
    }

    private void init() {
        // The cancel callback is empty, so cancelling only closes the dialog.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {

        });
        presenter.queryMobCateBar(new MyCallBack<BaseBean<CategoryBean>>() {
            @Override
            public void callback(BaseBean<CategoryBean> obj) {
                // The success state is shown before the size check; an empty list leaves both
                // lists as they were and isSuccess false.
                mBaseLoadService.showSuccess();

                if (obj.getData().getList().size() > 0) {
                    // Replaces the field's list and passes the same list to the adapter, so later
                    // selection changes act on what is displayed.
                    catebarsBeans = obj.getData().getList();
                    catebarsBeans.get(0).setSelect(true);
                    catebarsAdapter.setData(catebarsBeans);
                    // Builds the right list at once; binding the selected first row rebuilds it
                    // again through convert.
                    initCatebarvos();
                }
            }

            @Override
            public void failed(BaseBean<CategoryBean> obj) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        assert rootView != null;
        // Binds the @BindView fields onto the root from the base class; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //响应eventbus,更新数据;
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // "refresh" refetches the category tree, while "nonet" switches the page to the timeout
        // state through mBaseLoadService.
        if (event.getMessage().equals("refresh")) {
            init();
        }
        if (event.getMessage().equals("nonet")) {
            mBaseLoadService.showCallback(TimeoutCallback.class);
        }
    }
}
