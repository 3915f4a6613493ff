/*
 * Extends BaseEntity typed with UserEntity and adds a token string and two int fields, each with a
 * plain getter and setter; the token stays null and the ints zero until set.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseEntity;

public class LoginEntity extends BaseEntity<UserEntity>{

    private String token;
    private int account_info;
    private int is_binding;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAccount_info() {
        return account_info;
    }

    public void setAccount_info(int account_info) {
        this.account_info = account_info;
    }

    public int getIs_binding() {
        return is_binding;
    }

    public void setIs_binding(int is_binding) {
        this.is_binding = is_binding;
    }
}
