/*
 * Draws the wallpaper: a background sprite and an optional particle effect, both through one
 * SpriteBatch using an orthographic camera centered on the origin and 100 units tall. show() loads
 * Config, builds the batch, camera and background, and loads the particle file. resize() widens
 * the camera to the screen's aspect ratio and rescales the sprite and emitters. render() advances
 * the slideshow timer and the particles, then draws. In slideshow mode seven textures are held,
 * img plus img1 to img6, and currentImagePosition picks the one the sprite shows; otherwise only
 * img, chosen from Config.background, is used.
 */
package com.torrodex.lwp.girls;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class Main extends Base {
    private Sprite mSprite;
    private Texture img;
    private Texture img1;
    private Texture img2;
    private Texture img3;
    private Texture img4;
    private Texture img5;
    private Texture img6;

    /**
     * Seconds accumulated since the last slide change.
     */
    private float mTimer = 0;
    /**
     * Set only in slideshow mode; its length (7) is the slide count render cycles through.
     */
    private String[] mImages;
    /**
     * -1 means no slide chosen yet; 0 maps to img and 1 to 6 map to img1 to img6.
     */
    private int currentImagePosition = -1;

    private ParticleEffect mMainParticleSystem = new ParticleEffect();
    /**
     * Scratch list refilled by changeParticleSystem on each call.
     */
    private ArrayList<ParticleEmitter> emitters = new ArrayList<ParticleEmitter>();

    private SpriteBatch batch;

    // Embedded camera attributes
    private static final float VIEWPORT_WIDTH = 100;
    /**
     * World units; the height stays 100 while resize recomputes the camera width from the screen
     * ratio.
     */
    private static final float VIEWPORT_HEIGHT = 100;
    public OrthographicCamera camera;

    public Main(Game game) {
        super(game);
    }

    @Override
    public void show() {
        // Must run before createBackground, which reads Config.background and
        // Config.slideshowEnabled.
        Config.load();

        batch = new SpriteBatch();

        resetCamera();

        createBackground();

        // Centers the origin that the sprite uses for rotation and scaling.
        if (mSprite != null)
            mSprite.setOrigin(mSprite.getWidth() / 2f, mSprite.getHeight() / 2f);

        // The second handle is the directory in which the effect's images are looked up.
        mMainParticleSystem.load(Gdx.files.internal("particles/star and hearts emitter.pfx"), Gdx.files.internal("particles"));
    }

    @Override
    public void dispose() {
        Gdx.app.log("dispose() method was called", "");

        this.batch.dispose();
        this.img.dispose();

        if (this.img1 != null) this.img1.dispose();
        if (this.img2 != null) this.img2.dispose();
        if (this.img3 != null) this.img3.dispose();
        if (this.img4 != null) this.img4.dispose();
        if (this.img5 != null) this.img5.dispose();
        if (this.img6 != null) this.img6.dispose();

        this.mMainParticleSystem.dispose();
    }

    @Override
    public void pause() {
        Gdx.app.log("pause() method was called", "");

        super.pause();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Keeps pixels square: a 1080x1920 portrait screen gives 100/1920*1080 = 56.25 units wide,
        // a 1920x1080 landscape screen about 177.8.
        camera.viewportWidth = (VIEWPORT_HEIGHT / height) * width;
        camera.update();

        // In landscape the sprite is stretched to the full camera width and emitters get
        // multiplier 2; in portrait the sprite stays 100x100, wider than the view, so its sides
        // fall outside it.
        if(width > height) {
            if (this.mSprite != null) {
                this.mSprite.setSize(camera.viewportWidth, VIEWPORT_HEIGHT);
                this.mSprite.setCenter(0, 0);
            }

            if (Config.particleEnabled) {
                // changeParticleSystem sets absolute values, so repeated resizes do not compound
                // the multiplier.
                changeParticleSystem(2);
                // Places the emitters at the left edge of the view, halfway up.
                mMainParticleSystem.setPosition(-camera.viewportWidth/2, 0);
            }
        }
        else {
            if (this.mSprite != null) {
                this.mSprite.setSize(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
                this.mSprite.setCenter(0, 0);
            }

            if (Config.particleEnabled) {
                mMainParticleSystem.setPosition(-camera.viewportWidth / 2, 0);
                // The position set above stays, since changeParticleSystem puts the same emitter
                // objects back.
                changeParticleSystem(1);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();

        // With the slideshow on, the index is kept so the same picture reappears after resume.
        if (!Config.slideshowEnabled) currentImagePosition = 0;

        createBackground();
        // Restarts the interval, so the next slide change is a full period after resume.
        mTimer = 0;
    }

    @Override
    public void render(float delta) {
        if (!this.paused) {
            if (Config.slideshowEnabled) {
                mTimer += delta;

                // Parsed on every frame and compared strictly: with "10" the switch happens on the
                // first frame after more than 10 seconds have built up.
                if (mTimer > Integer.parseInt(Config.slideshowTimer)) {
                    // With 7 images, from position 6 the test 7 < 7 fails and the slideshow wraps
                    // back to img at 0.
                    if (currentImagePosition + 1 < mImages.length) {
                        switch (currentImagePosition + 1) {
                            case 1:
                                mSprite.setTexture(img1);
                                break;
                            case 2:
                                mSprite.setTexture(img2);
                                break;
                            case 3:
                                mSprite.setTexture(img3);
                                break;
                            case 4:
                                mSprite.setTexture(img4);
                                break;
                            case 5:
                                mSprite.setTexture(img5);
                                break;
                            case 6:
                                mSprite.setTexture(img6);
                                break;
                        }
                        currentImagePosition++;
                    } else {
                        currentImagePosition = 0;
                        mSprite.setTexture(img);
                    }

                    // Reset to zero rather than reduced by the interval, so any overshoot is
                    // dropped.
                    mTimer = 0;
                }
            }

            // When disabled, the effect is neither advanced nor drawn.
            if (Config.particleEnabled)
                mMainParticleSystem.update(delta);

            this.draw(delta);
        }
    }

    private void draw(float delta) {
        super.render(delta);

        camera.update();

        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        // The background is drawn with blending off, so its alpha is ignored; blending is switched
        // back on before the particles.
        this.batch.disableBlending();
        this.mSprite.draw(this.batch);
        this.batch.enableBlending();

        if (Config.particleEnabled)
            this.mMainParticleSystem.draw(batch);

        batch.end();
    }


    /**
     * Centered at the origin, the view spans -50 to 50 vertically, matching sprites centered at
     * (0, 0).
     */
    private void resetCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.position.set(0f, 0f, 0f);
        camera.update();
    }

    private void createBackground() {
        // Kept so the old img texture can be released after its replacement is assigned.
        Texture previous = this.img;

        if (Config.slideshowEnabled) {
            this.mImages = new String[]{
                    "girl1.png",
                    "girl2.png",
                    "girl3.png",
                    "girl4.png",
                    "girl5.png",
                    "girl6.png",
                    "girl7.png"
            };

            // img is loaded again on each call, while img1 to img6 are created only the first time
            // and reused.
            this.img = new Texture(mImages[0]);

            if (this.img1 == null) {
                this.img1 = new Texture(mImages[1]);
                this.img1.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            if (this.img2 == null) {
                this.img2 = new Texture(mImages[2]);
                this.img2.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            if (this.img3 == null) {
                this.img3 = new Texture(mImages[3]);
                this.img3.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            if (this.img4 == null) {
                this.img4 = new Texture(mImages[4]);
                this.img4.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            if (this.img5 == null) {
                this.img5 = new Texture(mImages[5]);
                this.img5.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            if (this.img6 == null) {
                this.img6 = new Texture(mImages[6]);
                this.img6.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }

            // Points the sprite at the texture for currentImagePosition, or creates the sprite.
            this.showCurrentSlideshowPicture();
        } else {
            // A string matching none of these leaves img unchanged, so previous equals img and
            // nothing is disposed below.
            if (Config.background.equals("Girl 1"))
                this.img = new Texture("girl1.png");
            else if (Config.background.equals("Girl 2"))
                this.img = new Texture("girl2.png");
            else if (Config.background.equals("Girl 3"))
                this.img = new Texture("girl3.png");
            else if (Config.background.equals("Girl 4"))
                this.img = new Texture("girl4.png");
            else if (Config.background.equals("Girl 5"))
                this.img = new Texture("girl5.png");
            else if (Config.background.equals("Girl 6"))
                this.img = new Texture("girl6.png");
            else if (Config.background.equals("Girl 7"))
                this.img = new Texture("girl7.png");

            if (this.img != null)
                this.img.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

            // The sprite is created once and afterwards only retextured.
            if (this.mSprite == null)
                this.mSprite = new Sprite(this.img);
            else
                this.mSprite.setTexture(img);
        }

        // The background that img held before is released once the sprite no longer shows it.
        if (previous != null && previous != this.img)
            previous.dispose();
    }

    /**
     * The multiplier scales particle size and speed, 1 in portrait and 2 in landscape: "Medium" in
     * landscape sets X scale high to 8, and "Normal" speed sets velocity high to 20 to 28.
     */
    private void changeParticleSystem(int multiplier) {
        ParticleEmitter emitter;

        // Clear old emitters
        emitters.clear();

        for (int i = 0; i < mMainParticleSystem.getEmitters().size; i++) {
            emitter = mMainParticleSystem.getEmitters().get(i);

            // Possible quantity values: Less, Normal, More
            if (Config.particleQuantity.equals("Less")) {
                emitter.setMaxParticleCount(4);
                emitter.getEmission().setHigh(1, 2);
            } else if (Config.particleQuantity.equals("Normal")) {
                emitter.setMaxParticleCount(6);
                emitter.getEmission().setHigh(1, 3);
            } else if (Config.particleQuantity.equals("More")) {
                emitter.setMaxParticleCount(10);
                emitter.getEmission().setHigh(2, 3);
            }

            // Possible size values: Small, Medium, Large
            if (Config.particleSize.equals("Small")) emitter.getXScale().setHigh(multiplier * 3);
            else if (Config.particleSize.equals("Medium")) emitter.getXScale().setHigh(multiplier * 4);
            else if (Config.particleSize.equals("Large")) emitter.getXScale().setHigh(multiplier * 5);

            // Possible speed values: Slow, Normal, Fast
            if (Config.particleSpeed.equals("Slow")) emitter.getVelocity().setHigh(multiplier * 5, multiplier * 9);
            else if (Config.particleSpeed.equals("Normal")) emitter.getVelocity().setHigh(multiplier * 10, multiplier * 14);
            else if (Config.particleSpeed.equals("Fast")) emitter.getVelocity().setHigh(multiplier * 15, multiplier * 20);

            // Collects every emitter, then the effect's array is cleared and refilled with the
            // same objects in the same order.
            emitters.add(emitter);
        }

        // Clear actual emitters and add the updated ones
        mMainParticleSystem.getEmitters().clear();

        for (ParticleEmitter eff : emitters)
            mMainParticleSystem.getEmitters().add(eff);
    }

    private void showCurrentSlideshowPicture() {
        if (this.mSprite != null) {
            // -1 on the first slideshow build: start at img.
            if (currentImagePosition < 0) {
                currentImagePosition = 0;
                this.mSprite.setTexture(img);
            } else {
                switch (currentImagePosition) {
                    case 0:
                        this.mSprite.setTexture(img);
                        break;
                    case 1:
                        this.mSprite.setTexture(img1);
                        break;
                    case 2:
                        this.mSprite.setTexture(img2);
                        break;
                    case 3:
                        this.mSprite.setTexture(img3);
                        break;
                    case 4:
                        this.mSprite.setTexture(img4);
                        break;
                    case 5:
                        this.mSprite.setTexture(img5);
                        break;
                    case 6:
                        this.mSprite.setTexture(img6);
                        break;
                }
            }
        } else {
            // No sprite yet: it starts on img, and the index is set to match.
            this.mSprite = new Sprite(this.img);
            currentImagePosition = 0;
        }
    }
}
