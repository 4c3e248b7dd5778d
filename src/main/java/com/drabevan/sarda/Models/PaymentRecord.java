/*
 * Twenty-four package-private fields each paired with a getter and no setter, so the values are
 * written only by code in this package and read elsewhere unchanged.
 */
package com.drabevan.sarda.Models;

// The payment of a licence (a course's serial key), as the course list reads it before content opens.
public class PaymentRecord {
    /**
     * Until written, every String getter returns null, so callers that show or compare these
     * values have to handle null.
     */
    String merchantName;
    String chequeNo;
    String cardHolderName;
    String approvalCode;
    String retrievalReferenceNumber;
    int batchNo;
    String invoiceNo;
    String code;
    String status;
    /**
     * trxnTime, trxnDate and trxnAmount are text, so the class does no date parsing or arithmetic;
     * an amount such as 12.50 stays the string the writer stored, and comparing two amounts needs
     * a parse first.
     */
    String trxnTime;
    String trxnDate;
    String trxnAmount;
    String cardPanNo;
    int offlineTransactionCount;
    String appLabel;
    String appIdentifier;
    String portalStatus;
    String imeiNo;
    /**
     * resultCode and sessionType are ints and start at 0, as do batchNo and
     * offlineTransactionCount, so an entry never filled in reads as 0 for them rather than as
     * missing.
     */
    int resultCode;
    int sessionType;
    String trxnType;
    String accountType;
    String currencyCode;
    String cardType;

    public String getMerchantName() {
        return merchantName;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTrxnTime() {
        return trxnTime;
    }

    public String getTrxnDate() {
        return trxnDate;
    }

    public String getTrxnAmount() {
        return trxnAmount;
    }

    public String getCardPanNo() {
        return cardPanNo;
    }

    public int getOfflineTransactionCount() {
        return offlineTransactionCount;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getPortalStatus() {
        return portalStatus;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getTrxnType() {
        return trxnType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCardType() {
        return cardType;
    }
}
