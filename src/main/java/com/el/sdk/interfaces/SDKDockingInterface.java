package com.el.sdk.interfaces;

import com.el.sdk.bean.CpuserDao;

/**
 * Callbacks from the SDK to the game. They may arrive on a worker thread.
 */
public interface SDKDockingInterface {
        /** Role report: 0 once the role data was handed to the channel. */
        void sdk_releOnsuccess(int code);

        /** Init: 0 success, 1 failure. */
        void sdk_initOnSuccess(int code);

        /** Pay: 1 success, 0 failure, with the channel order id. */
        void sdk_payOnsuccess(int code, String orderId, String msg);

        void sdk_loginOnSuccess(CpuserDao user);

        /** Logout or account switch: 0 success. */
        void sdk_loginoutOnsuccess(int code);
}
