/*
 * Stand-in for the Adyen drop-in, a billing service that cannot run here: it parses the payment
 * methods and lists their names in a plain dialog; it takes no payment.
 */
package com.adyen.checkout.components.model;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsApiResponse {
    public static final Serializer SERIALIZER = new Serializer();

    private List<PaymentMethod> mPaymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return mPaymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        mPaymentMethods = paymentMethods;
    }

    public static class Serializer {
        /**
         * Reads "paymentMethods", each with its "type" and "name"; without it the list is null.
         */
        public PaymentMethodsApiResponse deserialize(JSONObject json) {
            PaymentMethodsApiResponse response = new PaymentMethodsApiResponse();
            JSONArray methods = json.optJSONArray("paymentMethods");
            if (methods == null) return response;

            List<PaymentMethod> paymentMethods = new ArrayList<>();
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.optJSONObject(i);
                paymentMethods.add(new PaymentMethod(method.optString("type"), method.optString("name")));
            }
            response.setPaymentMethods(paymentMethods);
            return response;
        }
    }
}
