package net.sytador.common.jsonentity

/**
 * One intro image entry of ContentsIntroDataMap; callers read only the type.
 */
class IntroImageItem
