/*
 * Carries a nested DataEntity, which groups one SpaceOrderEntity with a list of
 * SpaceOrderItemEntity entries, as the Data of a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.SpaceOrderEntity;
import com.melbelia.esport.entity.SpaceOrderItemEntity;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class SpacePlaceOrderResponse extends BaseResponse {

    private DataEntity Data;

    /**
     * The parameter shadows the field, hence this.Data.
     */
    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public DataEntity getData() {
        return Data;
    }

    /**
     * A static nested class, so it can be created without an enclosing SpacePlaceOrderResponse
     * instance.
     */
    public static class DataEntity {

        private SpaceOrderEntity order;

        private List<SpaceOrderItemEntity> orderItems;

        public void setOrder(SpaceOrderEntity order) {
            this.order = order;
        }

        public void setOrderItems(List<SpaceOrderItemEntity> orderItems) {
            this.orderItems = orderItems;
        }

        public SpaceOrderEntity getOrder() {
            return order;
        }

        public List<SpaceOrderItemEntity> getOrderItems() {
            return orderItems;
        }
    }
}
