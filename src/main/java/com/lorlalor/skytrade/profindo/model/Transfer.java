/*
 * Holds one request as four text fields filled through setters after the no-argument constructor,
 * with nothing parsed, so amount and requestDate keep whatever text form the caller gave them.
 */
package com.lorlalor.skytrade.profindo.model;

/**
 * A fund-transfer or withdrawal request row.
 */
public class Transfer extends BaseModel {

    private String id;
    private String requestDate;
    private String status;
    private String amount;

    /**
     * Every field starts null until its setter runs.
     */
    public Transfer() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
