/*
 * Plain data holder for one user's profile. Every field is a String that starts as the empty
 * string, so a getter returns "" rather than null until a setter stores something else. Callers
 * fill it through one setter per field. Only the user id, first and last name, profile image,
 * about-me text, designation and organization can be read back through getters. Nothing is parsed,
 * checked or formatted here: a date of birth, an age or a flag such as active is kept exactly as
 * the text it was given.
 */
package com.zenbetra.social.been;

/** The logged-in user's profile as the edit-profile services return it. */
public class UserInfo {

    /**
     * Status and message of the service answer that produced this profile; both can be set but
     * have no getter here.
     */
    private String status = "";
    private String msg = "";
    /**
     * The "" defaults mean a profile that was never filled still answers every getter with an
     * empty string instead of null.
     */
    private String user_id = "";
    private String emailid = "";
    private String password = "";
    private String phone = "";
    private String gender = "";
    private String firstname = "";
    private String lastname = "";
    /**
     * Date of birth and age are both plain text and are set independently; nothing here derives
     * one from the other or keeps them consistent.
     */
    private String dob = "";
    private String age = "";
    private String profile_img = "";
    private String aboutme = "";
    private String designation = "";
    private String organization = "";
    /**
     * The industry and industryname fields are stored side by side and set separately; neither is
     * computed from the other.
     */
    private String industry = "";
    private String country = "";
    private String industryname = "";
    private String interest_name = "";
    private String is_register = "";
    private String last_login_type = "";
    private String location_id = "";
    private String active = "";
    private String create_time = "";
    private String update_time = "";
    /**
     * The link flags for the two social accounts are stored as whatever text the service sends,
     * with no conversion to boolean.
     */
    private String sync_fb = "";
    private String sync_linkedin = "";
    private String website = "";
    private String img = "";

    /**
     * No-argument constructor: every field keeps its "" default until a setter replaces it.
     */
    public UserInfo() {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns "" when no id was set; it is null only if null was passed to setUser_id.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public void setInterest_name(String interest_name) {
        this.interest_name = interest_name;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public void setLast_login_type(String last_login_type) {
        this.last_login_type = last_login_type;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSync_fb(String sync_fb) {
        this.sync_fb = sync_fb;
    }

    public void setSync_linkedin(String sync_linkedin) {
        this.sync_linkedin = sync_linkedin;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
