package com.syvatro.live.control.tab.learn.constants;

/**
 * tab_Learn共用静态字段
 */
public class Constants {
    /**
     * ProductPaidStatus_CONPELETE and ClassStatus_CONPELETE hold the same string, so the value
     * alone does not tell which group it belongs to.
     */
    public static final String ProductPaidStatus_UNPAY = "UNPAY";//UNPAY 未支付

    public static final String ProductPaidStatus_PAYING = "PAYING";//PAYING 支付中

    public static final String ProductPaidStatus_PAID = "PAID";//PAID 已支付

    public static final String ProductPaidStatus_CANCELED = "CANCELED";//CANCELED 已取消

    public static final String ProductPaidStatus_CONPELETE = "CONPELETE";//CONPELETE 已完成

    //班级列表状态
    public static final String ClassStatus_PENDDING_START = "PENDDING_START";//PENDDING_START 待开班
    public static final String ClassStatus_STARTED = "STARTED";//STARTED 已开班
    public static final String ClassStatus_CONPELETE = "CONPELETE";//CONPELETE 已完成


    //退班列表状态
    public static final String DropClassStatus_DROP_CLASS = "";
    public static final String DropClassStatus_NORMAL = "NORMAL";
    public static final String DropClassStatus_PREPARE_DROP = "PREPARE_DROP";

}
