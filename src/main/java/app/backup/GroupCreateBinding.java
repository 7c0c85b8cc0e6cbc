package app.backup;

/**
 * Views of the new-group screen (fragment_sms_group_create) under the names its renderer reads:
 * xSpring the root, zDefault/yDefault/rotationSpring the title, name and phone fields,
 * xOffset/yOffset/zOffset the add, pick-contacts and save buttons, xDefault the member list,
 * ySpring its empty text, zSpring the member count and rotationOffset the saving overlay.
 */
public final class GroupCreateBinding {
    public Object xSpring;
    public Object ySpring;
    public Object zSpring;
    public Object rotationSpring;
    public Object xOffset;
    public Object yOffset;
    public Object zOffset;
    public Object rotationOffset;
    public Object xDefault;
    public Object yDefault;
    public Object zDefault;
}
