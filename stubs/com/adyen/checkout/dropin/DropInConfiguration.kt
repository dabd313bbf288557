/*
 * Stand-in for the Adyen drop-in, a billing service that cannot run here: it parses the payment
 * methods and lists their names in a plain dialog; it takes no payment.
 */
package com.adyen.checkout.dropin

/**
 * How the drop-in is set up; the stand-in needs no settings.
 */
class DropInConfiguration
