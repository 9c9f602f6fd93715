/*
 * Draws translucent barrier shells each frame on the client: a sphere around each player whose
 * shield is raised, and a sphere or cube around each active shield generator. render walks both
 * lists, places each shell relative to the camera, works out the fraction of shield left and picks
 * a palette from shield tier or generator capacity. A per-object BarrierVisual, kept across frames
 * in a weak map, spots rising damage and yields a flash value that tints colours toward a hit
 * colour for eight ticks. Each shell is layered as two fills, a hex or square grid, and cracks
 * that multiply as the shield drains.
 */
package com.norlato.client;

import com.norlato.item.ItemAegisShield;
import com.norlato.tile.TileShieldGenerator;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class AegisBarrierRenderer {
    private AegisBarrierRenderer(){}
    /**
     * Spheres are filled as 18 latitude by 36 longitude bands; the hex grid base of 18 by 9 cells
     * doubles in each direction for radii of 5 or more.
     */
    private static final int LATITUDE_STEPS=18;private static final int LONGITUDE_STEPS=36;private static final int HEX_COLUMNS=18;private static final int HEX_ROWS=9;private static final float HIT_FLASH_TICKS=8.0F;

    public static void render(Minecraft mc,float partial,double cameraX,double cameraY,double cameraZ){
        // The loops walk copies of the world's player and tile entity lists rather than the live
        // lists.
        ArrayList<EntityPlayer> players=new ArrayList<EntityPlayer>(mc.field_71441_e.field_73010_i);ArrayList<TileEntity> tiles=new ArrayList<TileEntity>(mc.field_71441_e.field_147482_g);boolean active=false;
        // Dropping the visual of a lowered shield means the next raise starts with no damage
        // sample, so old damage never flashes.
        for(EntityPlayer player:players){if(ItemAegisShield.isRaised(player)){active=true;}else{VISUALS.remove(player);}}
        for(TileEntity tile:tiles){if(tile instanceof TileShieldGenerator){TileShieldGenerator generator=(TileShieldGenerator)tile;if(generator.isFieldActive()){active=true;}else{VISUALS.remove(generator);}}}
        // With nothing active the method returns before touching any GL state.
        if(!active)return;
        // Sets up translucent drawing with source-alpha blending and depth writes off, so the
        // layered shells do not hide one another; the closing block restores these states and the
        // matrix.
        GlStateManager.func_179094_E();GlStateManager.func_179147_l();GlStateManager.func_179118_c();GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA,GL11.GL_ONE,GL11.GL_ZERO);GlStateManager.func_179090_x();GlStateManager.func_179140_f();GlStateManager.func_179129_p();GlStateManager.func_179132_a(false);
        float time=mc.field_71441_e.func_82737_E()+partial;

        for(EntityPlayer player:players){
            // Position is interpolated between last and current tick by partial ticks, made
            // camera-relative and lifted to half the player's height; remaining is 1 minus damage
            // over max, e.g. 30 of 120 gives 0.75, and a shield with no max counts as full.
            if(!ItemAegisShield.isRaised(player))continue;ItemStack shield=ItemAegisShield.getBarrierStack(player);if(shield.func_190926_b())continue;BarrierVisual visual=VISUALS.computeIfAbsent(player,p->new BarrierVisual());int damage=shield.func_77952_i();float remaining=shield.func_77958_k()<=0?1F:1F-(float)damage/(float)shield.func_77958_k();double x=player.field_70142_S+(player.field_70165_t-player.field_70142_S)*partial-cameraX;double y=player.field_70137_T+(player.field_70163_u-player.field_70137_T)*partial+player.field_70131_O*0.5D-cameraY;double z=player.field_70136_U+(player.field_70161_v-player.field_70136_U)*partial-cameraZ;
            // Player shells always use a fixed radius of 2.5.
            drawSphere(x,y,z,2.5D,MathHelper.func_76131_a(remaining,0F,1F),updateVisual(visual,damage,time),paletteForTier(ItemAegisShield.getTier(shield)));
        }
        for(TileEntity tile:tiles){
            // Generators more than radius plus 96 blocks from the camera are skipped, e.g. a
            // 10-block field beyond 106 blocks; maximum is floored at 1 so the health ratio never
            // divides by zero, and damage is missing health, so any drop in health starts a flash.
            if(!(tile instanceof TileShieldGenerator))continue;TileShieldGenerator generator=(TileShieldGenerator)tile;if(!generator.isFieldActive())continue;double radius=generator.getFieldRadius();double x=generator.func_174877_v().func_177958_n()+0.5D-cameraX,y=generator.func_174877_v().func_177956_o()+0.5D-cameraY,z=generator.func_174877_v().func_177952_p()+0.5D-cameraZ;if(x*x+y*y+z*z>(radius+96D)*(radius+96D))continue;BarrierVisual visual=VISUALS.computeIfAbsent(generator,g->new BarrierVisual());int maximum=Math.max(1,generator.getMaximumShield());int damage=maximum-generator.getShieldHealth();float remaining=MathHelper.func_76131_a((float)generator.getShieldHealth()/maximum,0F,1F);float flash=updateVisual(visual,damage,time);Palette palette=paletteFor(maximum);
            if(generator.isCubeMode()) drawCube(x,y,z,radius,remaining,flash,palette); else drawSphere(x,y,z,radius,remaining,flash,palette);
        }
        GL11.glLineWidth(1F);GlStateManager.func_179132_a(true);GlStateManager.func_179089_o();GlStateManager.func_179145_e();GlStateManager.func_179098_w();GlStateManager.func_179141_d();GlStateManager.func_179084_k();GlStateManager.func_179131_c(1F,1F,1F,1F);GlStateManager.func_179121_F();
    }
    /**
     * A flash starts only when damage rises above an earlier sample; the first sample just records
     * it. The result falls linearly from 1 at the hit to 0 after eight ticks, e.g. 2 ticks later
     * (8-2)/8 = 0.75.
     */
    private static float updateVisual(BarrierVisual visual,int damage,float time){if(visual.lastDamage>=0&&damage>visual.lastDamage)visual.flashUntil=time+HIT_FLASH_TICKS;visual.lastDamage=damage;return MathHelper.func_76131_a((visual.flashUntil-time)/HIT_FLASH_TICKS,0F,1F);}

    private static void drawSphere(double x,double y,double z,double radius,float remaining,float flash,Palette p){
        // Red channels blend toward 255 and green and blue toward the palette's hit values, all by
        // the flash amount.
        Tessellator tess=Tessellator.func_178181_a();BufferBuilder buffer=tess.func_178180_c();int ir=blend(p.innerRed,255,flash),ig=blend(p.innerGreen,p.hitGreen,flash),ib=blend(p.innerBlue,p.hitBlue,flash),or=blend(p.outerRed,255,flash),og=blend(p.outerGreen,p.hitGreen,flash),ob=blend(p.outerBlue,p.hitBlue,flash),lr=blend(p.lineRed,255,flash),lg=blend(p.lineGreen,p.hitGreen,flash),lb=blend(p.lineBlue,p.hitBlue,flash);
        // The inner layer sits slightly inside the outer one and is more opaque, giving a denser
        // core under a faint skin.
        drawFill(buffer,tess,x,y,z,radius-0.045D,ir,ig,ib,blend(52,88,flash));drawFill(buffer,tess,x,y,z,radius,or,og,ob,blend(18,58,flash));
        // In unit u/v space hu and hv are a hexagon's half width and half height, e.g. 18 columns
        // give hu of about 0.037, and the six corner offsets trace a flat-topped hexagon.
        int hexColumns=radius>=5.0D?HEX_COLUMNS*2:HEX_COLUMNS,hexRows=radius>=5.0D?HEX_ROWS*2:HEX_ROWS;double hu=2D/(3D*hexColumns),hv=1D/(2D*hexRows);double[][] corner={{hu,0},{hu*0.5,hv},{-hu*0.5,hv},{-hu,0},{-hu*0.5,-hv},{hu*0.5,-hv}};GL11.glLineWidth(1.6F);
        buffer.func_181668_a(GL11.GL_LINES,DefaultVertexFormats.field_181706_f);
        // Odd columns shift half a row to interlock; cells reaching within 0.02 of either pole in
        // v are skipped, and each of the six edges is emitted as one line segment sitting just
        // above the outer fill.
        for(int col=0;col<hexColumns;col++)for(int row=0;row<=hexRows;row++){double cu=(col)/(double)hexColumns,cv=(row+((col&1)==0?0D:0.5D))/(double)hexRows;if(cv-hv<0.02D||cv+hv>0.98D)continue;for(int i=0;i<corner.length;i++){double[] a=corner[i],b=corner[(i+1)%corner.length];surfaceVertex(buffer,x,y,z,radius+0.012D,cu+a[0],cv+a[1],lr,lg,lb,blend(145,235,flash));surfaceVertex(buffer,x,y,z,radius+0.012D,cu+b[0],cv+b[1],lr,lg,lb,blend(145,235,flash));}}
        tess.func_78381_a();
        // Cracks sit slightly above the grid lines so they draw over them.
        drawCracks(buffer,tess,x,y,z,radius+0.025D,crackLevel(remaining),flash,p);
    }
    /**
     * Each latitude band is a separate quad strip draw; the longitude loop runs to LONGITUDE_STEPS
     * inclusive so each strip closes its ring at a full turn.
     */
    static void drawFill(BufferBuilder buffer,Tessellator tess,double x,double y,double z,double radius,int r,int g,int b,int a){
        for(int lat=0;lat<LATITUDE_STEPS;lat++){double v0=-Math.PI*0.5D+Math.PI*lat/(double)LATITUDE_STEPS,v1=-Math.PI*0.5D+Math.PI*(lat+1)/(double)LATITUDE_STEPS;buffer.func_181668_a(GL11.GL_QUAD_STRIP,DefaultVertexFormats.field_181706_f);for(int lon=0;lon<=LONGITUDE_STEPS;lon++){double u=Math.PI*2D*lon/(double)LONGITUDE_STEPS;vertex(buffer,x,y,z,radius,u,v0,r,g,b,a);vertex(buffer,x,y,z,radius,u,v1,r,g,b,a);}tess.func_78381_a();}
    }
    private static void drawCracks(BufferBuilder buffer,Tessellator tess,double x,double y,double z,double radius,int level,float flash,Palette p){
        // The mythic palette keeps cracks a fixed deep red, while other palettes brighten theirs
        // with the flash.
        if(level<=0)return;int cr=255,cg=p.mythic?36:blend(178,225,flash),cb=p.mythic?28:blend(58,130,flash),ca=blend(210,255,flash);GL11.glLineWidth(2.8F);buffer.func_181668_a(GL11.GL_LINES,DefaultVertexFormats.field_181706_f);
        // Level L gives 6L clusters, e.g. level 3 gives 18, each with 5 or 6 branches of 5+L/2
        // segments. Starts come from fractional parts of fixed multiples of k, so the pattern
        // repeats every frame; segments lengthen with level, and from level 2 segments 1 and 3
        // sprout a side twig.
        int clusters=level*6;for(int k=0;k<clusters;k++){int branches=5+(k%2),segments=5+level/2;for(int b=0;b<branches;b++){double angle=Math.PI*2D*b/(double)branches+k*0.73D;double u=frac(0.083D+k*0.61803398875D),v=0.15D+frac(0.31D+k*0.41421356237D)*0.70D;for(int s=0;s<segments;s++){double wave=Math.sin((k+1)*(s+1)*1.37D+b)*0.25D;double step=0.025D+level*0.002D;double nu=u+Math.cos(angle+wave)*step,nv=v+Math.sin(angle+wave)*step*0.72D;surfaceVertex(buffer,x,y,z,radius,u,v,cr,cg,cb,ca);surfaceVertex(buffer,x,y,z,radius,nu,nv,cr,cg,cb,ca);if((s==1||s==3)&&level>=2){double branchAngle=angle+((b&1)==0?0.72D:-0.72D);surfaceVertex(buffer,x,y,z,radius,nu,nv,cr,cg,cb,ca);surfaceVertex(buffer,x,y,z,radius,nu+Math.cos(branchAngle)*step*1.35D,nv+Math.sin(branchAngle)*step*0.95D,cr,cg,cb,ca);}u=nu;v=nv;}}}
        tess.func_78381_a();
    }

    /**
     * The cube reuses the sphere's two-layer fill; each face then gets divisions+1 grid lines in
     * each direction at fixed alpha 185, e.g. radius 4 gives 8 divisions one block apart, and the
     * cube's cracks do not react to the flash.
     */
    private static void drawCube(double x,double y,double z,double radius,float remaining,float flash,Palette p){Tessellator tess=Tessellator.func_178181_a();BufferBuilder buffer=tess.func_178180_c();int ir=blend(p.innerRed,255,flash),ig=blend(p.innerGreen,p.hitGreen,flash),ib=blend(p.innerBlue,p.hitBlue,flash),or=blend(p.outerRed,255,flash),og=blend(p.outerGreen,p.hitGreen,flash),ob=blend(p.outerBlue,p.hitBlue,flash);drawCubeFill(buffer,tess,x,y,z,radius-0.045D,ir,ig,ib,blend(48,84,flash));drawCubeFill(buffer,tess,x,y,z,radius,or,og,ob,blend(18,58,flash));int lr=blend(p.lineRed,255,flash),lg=blend(p.lineGreen,p.hitGreen,flash),lb=blend(p.lineBlue,p.hitBlue,flash);int divisions=radius>=5D?16:8;double step=radius*2D/divisions;GL11.glLineWidth(1.6F);buffer.func_181668_a(GL11.GL_LINES,DefaultVertexFormats.field_181706_f);for(int face=0;face<6;face++)for(int i=0;i<=divisions;i++){double t=-radius+i*step;cubeSurfaceVertex(buffer,x,y,z,radius,face,-radius,t,lr,lg,lb,185);cubeSurfaceVertex(buffer,x,y,z,radius,face,radius,t,lr,lg,lb,185);cubeSurfaceVertex(buffer,x,y,z,radius,face,t,-radius,lr,lg,lb,185);cubeSurfaceVertex(buffer,x,y,z,radius,face,t,radius,lr,lg,lb,185);}tess.func_78381_a();drawCubeCracks(buffer,tess,x,y,z,radius+0.025D,crackLevel(remaining),p);}
    static void drawCubeFill(BufferBuilder buffer,Tessellator tess,double x,double y,double z,double radius,int r,int g,int b,int a){buffer.func_181668_a(GL11.GL_QUADS,DefaultVertexFormats.field_181706_f);for(int face=0;face<6;face++){cubeSurfaceVertex(buffer,x,y,z,radius,face,-radius,-radius,r,g,b,a);cubeSurfaceVertex(buffer,x,y,z,radius,face,radius,-radius,r,g,b,a);cubeSurfaceVertex(buffer,x,y,z,radius,face,radius,radius,r,g,b,a);cubeSurfaceVertex(buffer,x,y,z,radius,face,-radius,radius,r,g,b,a);}tess.func_78381_a();}
    /**
     * Clusters cycle through the six faces, start within 75% of the half-edge from each face's
     * centre, and each step moves 8% of the half-edge, clamped so cracks stay on their face.
     */
    private static void drawCubeCracks(BufferBuilder buffer,Tessellator tess,double x,double y,double z,double radius,int level,Palette p){if(level<=0)return;int green=p.mythic?36:178,blue=p.mythic?28:58;GL11.glLineWidth(2.8F);buffer.func_181668_a(GL11.GL_LINES,DefaultVertexFormats.field_181706_f);int clusters=level*6;for(int k=0;k<clusters;k++){int face=k%6;double u=(frac(k*0.61803398875D)-0.5D)*radius*1.5D,v=(frac(k*0.41421356237D)-0.5D)*radius*1.5D;for(int s=0;s<5+level/2;s++){double angle=k*0.91D+s*0.63D;double nu=MathHelper.func_151237_a(u+Math.cos(angle)*radius*0.08D,-radius,radius),nv=MathHelper.func_151237_a(v+Math.sin(angle)*radius*0.08D,-radius,radius);cubeSurfaceVertex(buffer,x,y,z,radius,face,u,v,255,green,blue,230);cubeSurfaceVertex(buffer,x,y,z,radius,face,nu,nv,255,green,blue,230);u=nu;v=nv;}}tess.func_78381_a();}
    /**
     * Faces 0/1 sit at x = ±e with (u,v) on (y,z), faces 2/3 at y = ±e with (u,v) on (x,z), and
     * faces 4/5 at z = ±e with (u,v) on (x,y).
     */
    private static void cubeSurfaceVertex(BufferBuilder b,double ox,double oy,double oz,double e,int face,double u,double v,int r,int g,int blue,int a){double x=face==0?e:face==1?-e:u;double y=face==2?e:face==3?-e:face<2?u:v;double z=face==4?e:face==5?-e:v;b.func_181662_b(ox+x,oy+y,oz+z).func_181669_b(r,g,blue,a).func_181675_d();}

    /**
     * Tier 5 and above maps to gold, and tier 1 or anything lower maps to blue.
     */
    private static Palette paletteForTier(int tier){return tier>=5?Palette.GOLD:tier==4?Palette.EMERALD:tier==3?Palette.PURPLE:tier==2?Palette.SILVER:Palette.BLUE;}
    /**
     * Generator palettes follow capacity thresholds, e.g. a maximum of 250,000 falls in the
     * 100,000 band and gets purple.
     */
    private static Palette paletteFor(int max){return max>=1_000_000?Palette.GOLD:max>=500_000?Palette.EMERALD:max>=100_000?Palette.PURPLE:max>=10_000?Palette.SILVER:Palette.BLUE;}
    private static double frac(double value){return value-Math.floor(value);}
    /**
     * Lower shield gives a higher crack level, e.g. 30% remaining gives 2, above 75% gives none
     * and 1% or less gives 6.
     */
    private static int crackLevel(float pct){return pct<=0.01F?6:pct<=0.05F?5:pct<=0.10F?4:pct<=0.25F?3:pct<=0.50F?2:pct<=0.75F?1:0;}
    /**
     * Rounded linear interpolation clamped to a colour byte, e.g. blend(52,88,0.5) gives 70.
     */
    private static int blend(int start,int end,float pct){return Math.max(0,Math.min(255,Math.round(start+(end-start)*pct)));}
    /**
     * u is wrapped into [0,1) and becomes longitude over a full turn, while v maps 0..1 to
     * latitude from south to north pole without wrapping.
     */
    private static void surfaceVertex(BufferBuilder b,double ox,double oy,double oz,double r,double u,double v,int red,int g,int blue,int a){double lon=(u-Math.floor(u))*Math.PI*2D;double lat=(v-0.5D)*Math.PI;vertex(b,ox,oy,oz,r,lon,lat,red,g,blue,a);}
    /**
     * Converts longitude and latitude to a point on the sphere with y as the vertical axis.
     */
    private static void vertex(BufferBuilder b,double ox,double oy,double oz,double r,double lon,double lat,int red,int g,int blue,int a){double cosLat=Math.cos(lat)*r;b.func_181662_b(ox+Math.cos(lon)*cosLat,oy+Math.sin(lat)*r,oz+Math.sin(lon)*cosLat).func_181669_b(red,g,blue,a).func_181675_d();}

    /**
     * Only GOLD is mythic, which moves its hit tint from amber to deep red.
     */
    private static final class Palette { private final int innerRed,innerGreen,innerBlue,outerRed,outerGreen,outerBlue,lineRed,lineGreen,lineBlue,hitGreen,hitBlue;private final boolean mythic; private Palette(int ir,int ig,int ib,int or,int og,int ob,int lr,int lg,int lb,boolean m){innerRed=ir;innerGreen=ig;innerBlue=ib;outerRed=or;outerGreen=og;outerBlue=ob;lineRed=lr;lineGreen=lg;lineBlue=lb;hitGreen=m?36:145;hitBlue=m?28:38;mythic=m;} private static final Palette BLUE=new Palette(24,155,255,54,217,255,105,236,255,false),SILVER=new Palette(145,170,190,205,220,235,235,245,255,false),PURPLE=new Palette(92,38,180,170,75,255,220,150,255,false),EMERALD=new Palette(20,145,78,45,235,135,120,255,185,false),GOLD=new Palette(175,105,12,255,195,45,255,235,115,true);}

    /**
     * lastDamage of -1 marks a visual with no damage sample yet.
     */
    private static final class BarrierVisual { private int lastDamage=-1;private float flashUntil; }
    /**
     * Keyed by player or generator; entries are removed when their barrier goes inactive, and the
     * weak keys let entries of unloaded objects go.
     */
    private static final Map<Object,BarrierVisual> VISUALS=new WeakHashMap<Object,BarrierVisual>();
}
