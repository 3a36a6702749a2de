/*
 * Names the file by id and the user by user_id, with the new name in name, all under param.
 * Nothing is checked, so an empty or null name is sent as given.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST v1/3rd/rename.
 */
public class RenameWpsBean {

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {

        private String id;
        private String user_id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
