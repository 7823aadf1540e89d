package com.valleza.indin.model.entity;

import java.io.Serializable;

/**
 * A gift carried in a policy message's extra.
 */
public class Goods implements Serializable {
}
