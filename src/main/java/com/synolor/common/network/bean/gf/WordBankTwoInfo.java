/*
 * Two WordBankInfo items held as one row, so a list of n items needs (n + 1) / 2 rows; with 5
 * items, rows 1 and 2 are full.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 词库列表的一行：一行两个词库，twoBean 在最后一行可为 null
 */
public class WordBankTwoInfo implements IGsonBean {
    private WordBankInfo oneBean;
    private WordBankInfo twoBean;

    public WordBankInfo getOneBean() {
        return oneBean;
    }

    public void setOneBean(WordBankInfo oneBean) {
        this.oneBean = oneBean;
    }

    public WordBankInfo getTwoBean() {
        return twoBean;
    }

    public void setTwoBean(WordBankInfo twoBean) {
        this.twoBean = twoBean;
    }
}
