/*
 * GroupSendModel reads only the list matching the mode it asked for; the other may be absent and
 * stay null.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/** The friends or the groups of the mail list, by the mode asked for. */
public class MailListResp {
    public List<Friend> friends;
    public List<Group> groups;

    public static class Friend {
        public String uid;
        public String nick;
        public String remarkname;
    }

    public static class Group {
        public String groupid;
        public String name;
    }
}
