/*
 * Holds a user profile as a row of table tb_user: name, gender, height, weight, birth, age, step
 * and weight goals, and several string and status fields. It extends BaseInfo rather than
 * BaseDbInfo, and toString shows that bt_mac, bt_time, isupload and userId come from that parent.
 * The fields are public and also have plain getters and setters.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("tb_user")
public class UserInfo extends BaseInfo {

    /**
     * Fields can be assigned directly; the setters add no checks, so both routes have the same
     * effect.
     */
    public String userName;
    public int gender;
    public int height;
    /**
     * weight is a float while goalWeight is an int, so comparing them widens goalWeight, and
     * copying weight into goalWeight needs a cast that drops the fraction, e.g. 70.6f becomes 70.
     */
    public float weight;
    public String birth;
    /**
     * Stored separately from birth and not recomputed when birth changes.
     */
    public int age;
    public String number;
    public String calculating;
    /**
     * The only boxed field, so it can be null; unboxing a null status into an int throws
     * NullPointerException, whereas the int fields default to 0.
     */
    public Integer status;
    public String sign;
    public String icon;
    public int goalStep;
    public int goalWeight;

    public String test;

    public int getAge() {
        return age;
    }

    public String getBirth() {
        return birth;
    }

    public String getCalculating() {
        return calculating;
    }

    public int getGender() {
        return gender;
    }

    public int getGoalStep() {
        return goalStep;
    }

    public int getGoalWeight() {
        return goalWeight;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getNumber() {
        return number;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTest() {
        return test;
    }

    public String getUserName() {
        return userName;
    }

    public float getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCalculating(String calculating) {
        this.calculating = calculating;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public void setGoalWeight(int goalWeight) {
        this.goalWeight = goalWeight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Starts with the four inherited fields, then prints the ones declared here; null Strings and
     * a null status print as null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "bt_mac='" + bt_mac + '\'' +
                ", bt_time=" + bt_time +
                ", isupload=" + isupload +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", birth='" + birth + '\'' +
                ", age=" + age +
                ", number='" + number + '\'' +
                ", calculating='" + calculating + '\'' +
                ", status=" + status +
                ", sign='" + sign + '\'' +
                ", icon='" + icon + '\'' +
                ", goalStep=" + goalStep +
                ", goalWeight=" + goalWeight +
                ", test='" + test + '\'' +
                '}';
    }
}
