/*
 * Describes an ObjectBox database schema of two entities, Conversation and MsgCacheEntity, as a
 * binary model and hands it to a store builder. builder() calls getModel() to serialize the schema
 * and then registers the generated info object of each entity so the store can map stored rows to
 * Java objects. The numeric id and uid pairs in getModel() identify each entity and property in
 * the stored schema.
 */
package com.fenretra.im_lib.box;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes are rebuilt on every call; the two registrations that follow cover the
        // two entities that getModel() declares.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Conversation_.__INSTANCE);
        builder.entity(MsgCacheEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use; this pair equals the id and uid given to
        // MsgCacheEntity further down, the last entity declared.
        modelBuilder.lastEntityId(2, 2829069823169480699L);
        // No property below calls an index or relation builder, so both of these last ids stay at
        // zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entilityBuilder = modelBuilder.entity("Conversation");

        // The lastPropertyId pair matches the showing property, id 10, the highest property id of
        // this entity.
        entilityBuilder.id(1, 675244883577281063L).lastPropertyId(10, 2384122968991273380L);

        entilityBuilder.flags(1);
        entilityBuilder.property("id", 6).id(1, 168289263443031299L).flags(5);
        entilityBuilder.property("uid", 9).id(2, 8778381614078850672L);
        entilityBuilder.property("chatNo", 5).id(3, 5313801022035609300L).flags(4);
        entilityBuilder.property("title", 9).id(4, 7699318302601496843L);
        entilityBuilder.property("content", 9).id(5, 621548256283140260L);
        entilityBuilder.property("chatType", 9).id(6, 3816069861350532488L);
        entilityBuilder.property("type", 9).id(7, 8048077957568833820L);
        entilityBuilder.property("unread", 5).id(8, 3466429193557097522L).flags(4);
        entilityBuilder.property("updateTime", 6).id(9, 1591965076040892661L).flags(4);
        entilityBuilder.property("showing", 1).id(10, 2384122968991273380L).flags(4);

        // Finishes the Conversation entity before the second entity is begun.
        entilityBuilder.entityDone();


        ModelBuilder.EntityBuilder entilityBuilder2 = modelBuilder.entity("MsgCacheEntity");

        // The lastPropertyId pair matches filePath, id 15, the highest property id declared for
        // this entity.
        entilityBuilder2.id(2, 2829069823169480699L).lastPropertyId(15, 5664630926828917159L);

        entilityBuilder2.flags(1);
        entilityBuilder2.property("client_msg_id", 6).id(1, 5270728183909985910L).flags(5);
        entilityBuilder2.property("uid", 9).id(2, 658506101261164912L);
        entilityBuilder2.property("senderId", 5).id(3, 7703791459570294958L).flags(4);
        entilityBuilder2.property("type", 9).id(4, 7539559067334859057L);
        entilityBuilder2.property("avatar", 9).id(5, 7004589831839852760L);
        entilityBuilder2.property("sender_name", 9).id(6, 5576168417923461658L);
        entilityBuilder2.property("timestamp", 6).id(7, 67957033168894754L).flags(4);
        entilityBuilder2.property("content", 9).id(8, 7396139245889228023L);
        entilityBuilder2.property("mins", 5).id(9, 6789539613992096336L).flags(4);
        entilityBuilder2.property("thumb", 9).id(10, 6695127170883302674L);
        entilityBuilder2.property("status", 5).id(11, 4543300885040574322L).flags(4);
        entilityBuilder2.property("chat_no", 5).id(12, 5823568647250444674L).flags(4);
        entilityBuilder2.property("extras", 9).id(13, 6474434024046904304L);
        entilityBuilder2.property("msg_id", 9).id(14, 1086619926178852363L);
        entilityBuilder2.property("filePath", 9).id(15, 5664630926828917159L);

        entilityBuilder2.entityDone();

        // Serializes both entity definitions into the byte array that builder() passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }

}
