// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), written for this project from
// the way its code calls it; not the SDK's own code. The chat service is not part of this build.
package com.sobot.chat.api.model;

/**
 * Who asks and what about: the app key, the customer, the skill group to route to and the goods
 * being asked about.
 */
public class Information {

    private String appkey;
    private String uid;
    private String uname;
    private String face;
    private String tel;
    private boolean showSatisfaction;
    private String skillSetId;
    private ConsultingContent consultingContent;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }
}
