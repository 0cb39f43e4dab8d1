/*
 * User profile values passed around as one object. Login type, user id, birthday, height, weight
 * and target steps are all Strings, and sex is a double. The numbers kept as Strings are not
 * parsed or checked here, so callers convert them.
 */
package com.zensatix.smart.bean.watch;

public class PersonInfo
{
    private String loginType;
    private String userId;
    private String birthday;
    private String height;
    private String weight;
    private String targetSteps;
    private double sex;

    public PersonInfo()
    {
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getHeight()
    {
        return height;
    }

    public String getLoginType()
    {
        return loginType;
    }

    public double getSex()
    {
        return sex;
    }

    public String getTargetSteps()
    {
        return targetSteps;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getWeight()
    {
        return weight;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public void setLoginType(String loginType)
    {
        this.loginType = loginType;
    }

    /**
     * Takes an int, which Java widens to the double field; only the seven-argument constructor can
     * store a fractional sex value.
     */
    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setTargetSteps(String targetSteps)
    {
        this.targetSteps = targetSteps;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }

    /**
     * Sets all seven fields. The argument order puts sex before targetSteps, which differs from
     * the order the fields are declared in.
     */
    public PersonInfo(String loginType, String userId, String birthday, String height, String weight, double sex, String targetSteps)
    {
        this.loginType = loginType;
        this.userId = userId;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.targetSteps = targetSteps;
    }
}
