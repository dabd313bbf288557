/*
 * Stand-in for the Adyen drop-in, a billing service that cannot run here: it parses the payment
 * methods and lists their names in a plain dialog; it takes no payment.
 */
package com.adyen.checkout.components.model.paymentmethods;

public class PaymentMethod {
    private final String mType;
    private final String mName;

    public PaymentMethod(String type, String name) {
        mType = type;
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }
}
