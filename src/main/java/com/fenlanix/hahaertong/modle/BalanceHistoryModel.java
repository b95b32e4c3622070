/*
 * One balance history entry, every field a string, as BalanceAdapter shows it.
 */
package com.fenlanix.hahaertong.modle;

public class BalanceHistoryModel {

    /**
     * The id a pay button hands to payment; in the tests "R0" pays and "R8" fails.
     */
    private String recharge_consume_id;
    /**
     * "0" shows a minus amount with the order id, "2" and "1" a plus amount; only "1" rows show
     * describe and a result.
     */
    private String type;
    private String amount;
    private String order_id;
    private String result;
    private String describe;
    /**
     * Epoch seconds as text, shown in the default time zone; null shows 未知时间.
     */
    private String create_time;

    public String getRecharge_consume_id() {
        return recharge_consume_id;
    }

    public void setRecharge_consume_id(String recharge_consume_id) {
        this.recharge_consume_id = recharge_consume_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
