package com.fenretra.im_lib.entity;

/**
 * The sendToChat frame of the chat socket, both ways:
 * {"controller":"Chat"|"Shop","method":"sendToChat","version":"1.0","data":{...}}.
 * The client sends sender, chatNo, type, content, thumb, mins, receiver (Shop only), clientMsgId
 * (cached messages only) and extra (EXTRAS messages). The server's echo and fan-out carry the same
 * data plus msg_id, date (seconds), avatar and sender_name of the sender. Null fields are left out
 * of the JSON.
 */
public class SendChatMsg {

    private String controller;
    private String method;
    private String version;
    private DataBean data;

    public SendChatMsg() {
    }

    public SendChatMsg(String controller, String method, String version, DataBean data) {
        this.controller = controller;
        this.method = method;
        this.version = version;
        this.data = data;
    }

    public String getController() {
        return controller;
    }

    public String getMethod() {
        return method;
    }

    public String getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The message. type is one of TEXT, IMAGE, VIDEO, AUDIO, LOCATION, EXTRAS (constant.MsgType);
     * content is the text, the uploaded file's uri, or "lat,lng,name" for LOCATION.
     */
    public static class DataBean {
        private Integer sender;
        private Integer chatNo;
        private String type;
        private String content;
        private String thumb;
        /** Length of a voice clip, in seconds. */
        private String mins;
        /** The receiving user of a Shop chat. */
        private String receiver;
        /** The local cache id of the message, echoed back by the server. */
        private Long clientMsgId;
        private Extras extra;
        // Set by the server on the frames it sends.
        private String msg_id;
        private String date;
        private String avatar;
        private String sender_name;

        public DataBean() {
        }

        public Integer getSender() {
            return sender;
        }

        public void setSender(Integer sender) {
            this.sender = sender;
        }

        public Integer getChatNo() {
            return chatNo;
        }

        public void setChatNo(Integer chatNo) {
            this.chatNo = chatNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMins() {
            return mins;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public Long getClientMsgId() {
            return clientMsgId;
        }

        public void setClientMsgId(long clientMsgId) {
            this.clientMsgId = clientMsgId;
        }

        public Extras getExtra() {
            return extra;
        }

        public void setExtra(Extras extra) {
            this.extra = extra;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getDate() {
            return date;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSender_name() {
            return sender_name;
        }

        /**
         * The goods card of an EXTRAS message: goods id, shop id, cover image, lowest price, title,
         * shop name and description.
         */
        public static class Extras {
            private String id;
            private String shop_id;
            private String cover;
            private String min_amount;
            private String title;
            private String shop_name;
            private String desc;

            public Extras() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
