package net.sytador.common.crop

import androidx.appcompat.app.AppCompatActivity

/** TEMP (chain): stands for the first-commit ImageCropActivity.java until search2 brings it into the build. */
class ImageCropActivity : AppCompatActivity()
