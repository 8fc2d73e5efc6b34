package app.premium;

public interface BillingListener {

}
