package com.nd.cosplay.ui.goods.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.ui.goods.widget.GoodsOrderInfoView;

/**
 * 商品评论视图持有者
 */
class GoodsEvaluationViewHolder {
    /**
     * 商品信息视图
     **/
    public GoodsOrderInfoView infoView;

    /**
     * 评论输入框控件
     **/
    public EditText commentInput;

    /**
     * 商品评论，等级组
     **/
    public RadioGroup ratingGroup;

    /**
     * 商品评论，好评控件
     **/
    public RadioButton goodRadio;

    /**
     * 商品评论，中评控件
     **/
    public RadioButton mediumRadio;

    /**
     * 商品评论，差评控件
     **/
    public RadioButton badRadio;

    /**
     * 商品图片控件
     **/
    public ImageView photoView;
}
