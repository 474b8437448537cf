/*
 * Stand-in for the beacon SDK's feedback question model (the SDK can't be had here). The app only
 * names the type (QuestionGenericViewHolder.bindType), so it has no members.
 */
package org.poletalks.sdk.pole_android_sdk.Model;

public class FeedbackQuestion {
}
