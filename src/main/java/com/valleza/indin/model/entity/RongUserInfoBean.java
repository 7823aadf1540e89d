package com.valleza.indin.model.entity;

public class RongUserInfoBean extends BaseBean {
}
