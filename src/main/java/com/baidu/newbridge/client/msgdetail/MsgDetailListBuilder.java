/*
 * Builds the rows for the message detail screens from a message entity, with the screen chosen by
 * clip. Case 0 lists the message content and contact fields, each with a fixed icon. When the
 * entity has a contacts JSON, empty fields are dropped and extra question and answer rows are
 * added. Case 1 turns visitor info JSON and campaign names into labeled rows. Cases 2 and 3 fill
 * placeholder rows, and any other clip gives an empty list.
 */
package com.baidu.newbridge.client.msgdetail;

import android.text.TextUtils;

import com.baidu.blink.utils.Tools;
import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;
import com.baidu.newbridge.client.bean.MsgDetailListItemBean;
import com.baidu.newbridge.entity.MsgListItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建详情界面的list
 * 
 */
public class MsgDetailListBuilder {

    public static List<BaseMsgDetailListItemBean> buildDetailList(int clip, MsgListItemEntity item) {
        // Icons are listed in the same order as the five fields below: content, name, phone,
        // address, email. Position ii in the field list uses icon i[ii].
        int[] i = new int[] {
                R.drawable.icon_content, R.drawable.icon_name, R.drawable.icon_phone, R.drawable.icon_location,
                R.drawable.icon_mail
        };

        List<BaseMsgDetailListItemBean> itemList = new ArrayList<BaseMsgDetailListItemBean>();
        MsgDetailListItemBean bean;

        // 先判断是什么界面需要的list
        switch (clip) {
            case 0:// 留言详情的列表
                // contacts -- 留言内容和假面信息
                if (null == item || Tools.isEmpty(item.contacts)) {// 没有contacts的情况下
                                                                   // 沿用老的方式访问
                    List<String> strList = new ArrayList<String>();
                    // With a null entity the field list stays empty, and the loop below still adds
                    // five rows, each with null content and its icon.
                    if (null != item) {
                        strList.add(item.content);
                        strList.add(item.visitorName);
                        strList.add(item.visitorPhone);
                        strList.add(item.getVisitorAddress());
                        strList.add(item.visitorEmail);
                    }

                    // Every one of the five rows is added even when its value is empty, so here
                    // the index always equals the field position.
                    for (int ii = 0; ii < i.length; ii++) {
                        bean = new MsgDetailListItemBean(ii < strList.size() ? strList.get(ii) : null);
                        bean.setResId(i[ii]);
                        bean.setIndex(ii);
                        itemList.add(bean);
                    }
                } else {// 如果有contacts字段 那么说明需要用新的模式来访问这些对应数据.
                    try {
                        List<String> strList = new ArrayList<String>();
                        // A contacts string that is not valid JSON jumps to the catch and returns
                        // an empty list. A bad itemsExt element instead leaves the rows already
                        // added in place.
                        JSONObject dataObj = new JSONObject(item.contacts);// 假面数据的json
                        strList.add(item.content);
                        strList.add(dataObj.optString("visitorName"));
                        strList.add(dataObj.optString("visitorPhone"));
                        strList.add(dataObj.optString("visitorAddress"));
                        strList.add(dataObj.optString("visitorEmail"));

                        for (int ii = 0; ii < strList.size(); ii++) {
                            // Empty contact fields are skipped, but the content at position 0 is
                            // always shown.
                            if (Tools.isEmpty(strList.get(ii)) && ii != 0) {// 第一位留言内容比较特殊
                                continue;
                            }

                            bean = new MsgDetailListItemBean(strList.get(ii));
                            // The icon still comes from the field position, while the index counts
                            // only rows actually added. Example: with an empty phone, the address
                            // row gets the location icon and index 2.
                            bean.setResId(i[ii]);
                            bean.setIndex(itemList.size());
                            itemList.add(bean);
                        }

                        // 拼装itemsExt
                        JSONArray itemsExtArray = dataObj.optJSONArray("itemsExt");
                        if (null != itemsExtArray) {
                            for (int index = 0; index < itemsExtArray.length(); index++) {
                                // getJSONObject throws when an element is not an object, which
                                // ends the whole loop through the catch below.
                                if (Tools.isEmpty(itemsExtArray.getJSONObject(index).optString("answer"))) {
                                    // 如果answer都没有那么这条数据就不显示.
                                    continue;
                                }
                                String questionText = itemsExtArray.getJSONObject(index).optString("question");
                                String answerText = itemsExtArray.getJSONObject(index).optString("answer");

                                // Question and answer share one row, with the answer on a second
                                // line and the generic icon.
                                String text = questionText + "\n" + answerText;
                                bean = new MsgDetailListItemBean(text);
                                bean.setResId(R.drawable.icon_otheritem);
                                bean.setIndex(itemList.size());
                                itemList.add(bean);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return itemList;
            case 1:// 访客信息的列表
                // A blank visitor info or the literal string "null" gives an empty list before any
                // JSON parsing.
                if (TextUtils.isEmpty(item.visitorInfo) || "null".equals(item.visitorInfo)) {
                    return itemList;
                }
                try {
                    JSONObject visitorInfoJson = new JSONObject(item.visitorInfo);
                    // Each field has its own try because getString throws on a missing key. A
                    // missing key skips only that row, and rows keep the order area, engine,
                    // keyword, campaign, unit.
                    try {// 来源地区
                        String ipArea = visitorInfoJson.getString("ipArea");
                        if (!TextUtils.isEmpty(ipArea)) {
                            MsgDetailListBottomBean sourceLocationBean = new MsgDetailListBottomBean(ipArea, "来源地区");
                            itemList.add(sourceLocationBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try { // 搜索引擎
                        String searchEnginne = visitorInfoJson.getString("searchEnginne");
                        if (!TextUtils.isEmpty(searchEnginne)) {
                            MsgDetailListBottomBean searchEnginneBean = new MsgDetailListBottomBean(searchEnginne,
                                    "访问来源");
                            itemList.add(searchEnginneBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try { // 访问关键词。
                        String keyWord = visitorInfoJson.getString("keyWord");
                        if (!TextUtils.isEmpty(keyWord)) {
                            MsgDetailListBottomBean keyWordBean = new MsgDetailListBottomBean(keyWord, "关键词");
                            itemList.add(keyWordBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try { // 推广计划
                        // Campaign and unit names come from the entity, not the JSON, but they are
                        // added only when visitorInfo itself parsed.
                        if (!TextUtils.isEmpty(item.campaignName)) {
                            MsgDetailListBottomBean keyWordBean = new MsgDetailListBottomBean(item.campaignName,
                                    "计划");
                            itemList.add(keyWordBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try { // 推广单元
                        if (!TextUtils.isEmpty(item.adgroupName)) {
                            MsgDetailListBottomBean keyWordBean = new MsgDetailListBottomBean(item.adgroupName, "单元");
                            itemList.add(keyWordBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return itemList;

            case 2:// 示例网址列表，之后继续填充 case 3 的条目

                for (int ii = 0; ii < 5; ii++) {
                    if (ii == 0) {
                        bean = new MsgDetailListItemBean("www.sohu.com");
                    } else if (ii == 1) {
                        bean = new MsgDetailListItemBean("www.baidu.com");
                    } else if (ii == 2) {
                        bean = new MsgDetailListItemBean("www.sina.com");
                    } else {
                        bean = new MsgDetailListItemBean("www.baidu.com" + ii);
                    }
                    bean.setResId(R.drawable.icon_launcher);
                    itemList.add(bean);
                }

            // Case 2 has no return, so it runs on into this case, and clip 2 returns its five URL
            // rows followed by these ten.
            case 3:// 访客来源的列表

                for (int ii = 0; ii < 10; ii++) {
                    // Ten rows with empty content, each labeled 访客来源.
                    MsgDetailListBottomBean listBean = new MsgDetailListBottomBean("");
                    listBean.setTextLeft("访客来源");
                    itemList.add(listBean);
                }
                return itemList;

            // Any other clip value returns the empty list.
            default:
                break;
        }
        return itemList;
    }
}
