/*
 * Holds the user's profile. The getters marked with JSONField are left out of fastjson
 * serialization both ways, as is CreateDate, so only the other public fields travel as JSON.
 */
package com.calrirel.picodic.user;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class User implements Serializable
{
    @JSONField(deserialize = false, serialize = false)
    public int CreateDate;
    public String Email;
    public String Name;
    public String Id;
    public String Phone;
    public String Avatar;
    public String Password;
    public int login;

    /**
     * Compared with RegisterType_Phone (0) or RegisterType_GoogleSignIn (1).
     */
    public int AuthType;

    public static int RegisterType_Phone = 0;
    public static int RegisterType_GoogleSignIn = 1;

    @JSONField(deserialize = false, serialize = false)
    public String getCaption()
    {
        // A null or empty Name falls back to Phone, so a user known only by phone is captioned by
        // that number.
        if (TextUtils.isEmpty(this.Name))
            return this.Phone;
        return this.Name;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getName()
    {
        return this.Name == null ? "" : this.Name;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getEmail()
    {
        return this.Email == null ? "" : this.Email;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getDisplayName()
    {
        // Shows "-" for a null or empty name, where getName would return "".
        if (TextUtils.isEmpty(this.Name))
            return "-";

        return this.Name;
    }

}
