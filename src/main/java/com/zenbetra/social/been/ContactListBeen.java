/*
 * Plain holder of one contact's name, phone, email, purpose and address as strings. Each defaults
 * to "", so a getter returns null only if a setter stored null.
 */
package com.zenbetra.social.been;

/** One contact of the contact list. */
public class ContactListBeen {

    private String name = "";
    /**
     * The phone is free text with no format check, so leading zeros and a plus sign are kept.
     */
    private String phone = "";
    private String email = "";
    private String purpose = "";
    private String address = "";

    public ContactListBeen() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
