/*
 * Server answer adding one int, agora_state, to BaseBean's ret and msg.
 */
package com.valleza.indin.model.entity;

public class AgoraStateBean extends BaseBean {
    public int agora_state;

    public int getAgora_state() {
        return agora_state;
    }
}
